package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

import model.Chamber;

/**
 * Binding of doctor_list_chamber_item: one chamber of a doctor row.
 */
public class DoctorListChamberItemBinding extends ViewDataBinding {

    public final TextView tvChamberName;
    public final TextView tvAddress;
    public final TextView tvPhone;
    public final Button btnUpdateLocation;
    public final Button btnMap;

    /**
     * setChamber fills only the chamber name. The other views are left to the caller.
     */
    public DoctorListChamberItemBinding(View root) {
        super(root);
        tvChamberName = root.findViewById(R.id.tv_chamber_name);
        tvAddress = root.findViewById(R.id.tv_address);
        tvPhone = root.findViewById(R.id.tv_phone);
        btnUpdateLocation = root.findViewById(R.id.btn_update_location);
        btnMap = root.findViewById(R.id.btn_map);
    }

    public void setChamber(Chamber chamber) {
        // A null chamber clears the name.
        tvChamberName.setText(chamber == null ? null : chamber.getName());
    }
}
