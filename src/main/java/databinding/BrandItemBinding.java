package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of doctor_add_brand_item: one brand slot and its picker button.
 */
public class BrandItemBinding extends ViewDataBinding {

    public final TextView brandName;
    public final Button brandButton;

    /**
     * findViewById returns null when the layout lacks an id, so these fields are null then.
     */
    public BrandItemBinding(View root) {
        super(root);
        brandName = root.findViewById(R.id.brand_name);
        brandButton = root.findViewById(R.id.brand_button);
    }
}
