package state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-wide: raised when a screen has changed the doctor form's shared state (its chambers)
 * and the form should redraw; the form lowers it again.
 */
public class DraftViewModel extends ViewModel {

    private final MutableLiveData<Boolean> readyFlag = new MutableLiveData<>();

    public LiveData<Boolean> getReadyFlag() {
        return readyFlag;
    }

    public void setReadyFlag(Boolean ready) {
        // setValue must run on the main thread, and observers get the new value at once.
        readyFlag.setValue(ready);
    }
}
