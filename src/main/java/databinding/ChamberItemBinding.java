package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

import model.ChamberInfo;

/**
 * Binding of chamber_with_address_list_item: a chamber's name and address, with a remove button.
 */
public class ChamberItemBinding extends ViewDataBinding {

    public final LinearLayout chamberLayout;
    public final TextView chamberName;
    public final TextView chamberAddress;
    public final Button deleteButton;

    public ChamberItemBinding(View root) {
        super(root);
        // The item's root view must itself be a LinearLayout, or this cast throws.
        chamberLayout = (LinearLayout) root;
        chamberName = root.findViewById(R.id.chamber_name);
        chamberAddress = root.findViewById(R.id.chamber_address);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    public void setChamber(ChamberInfo chamber) {
        // A null chamber clears both texts.
        chamberName.setText(chamber == null ? null : chamber.getName());
        chamberAddress.setText(chamber == null ? null : chamber.getAddress());
    }

    public void setShowDelete(boolean showDelete) {
        // GONE, unlike INVISIBLE, frees the button's space in the row.
        deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }
}
