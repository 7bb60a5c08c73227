package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of selector_layout: a titled picker, with its picks listed below the button.
 */
public class SelectorLayoutBinding extends ViewDataBinding {

    public final TextView title;
    public final Button selectButton;
    /**
     * Holds one view per pick. The binding only looks this container up; it never fills or clears
     * it.
     */
    public final LinearLayout itemContainer;

    public SelectorLayoutBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        selectButton = root.findViewById(R.id.select_button);
        itemContainer = root.findViewById(R.id.item_container);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
