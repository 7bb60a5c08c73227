package binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of layout_chamber: a doctor row's chamber section.
 */
public class LayoutChamberBinding extends ViewDataBinding {

    public final Button btnManageChamber;

    /**
     * The root is the included layout_chamber view, and the button is looked up inside it.
     */
    public LayoutChamberBinding(View root) {
        super(root);
        btnManageChamber = root.findViewById(R.id.btn_manage_chamber);
    }
}
