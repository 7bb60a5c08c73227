package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-wide: the chambers of the doctor being created or edited, shared between the doctor
 * form and the chamber screen, and the position of the chamber being edited.
 */
public class ChamberViewModel extends ViewModel {

    /**
     * Starts as an empty list, so getValue() is non-null until setChambers(null).
     */
    private final MutableLiveData<List<ChamberDTO>> chambers = new MutableLiveData<>(new ArrayList<>());
    /**
     * -1 until a chamber is picked for editing.
     */
    private int position = -1;

    public MutableLiveData<List<ChamberDTO>> getChambers() {
        return chambers;
    }

    public void setChambers(List<ChamberDTO> chambers) {
        // setValue must run on the main thread. Observers receive this list object itself.
        this.chambers.setValue(chambers);
    }

    public void clearChambers() {
        chambers.setValue(new ArrayList<>());
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
