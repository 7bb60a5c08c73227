package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of multiple_market_with_category_fragment: the doctor's market list; markets may be
 * added when it is editable.
 */
public class MultipleMarketWithCategoryFragmentBinding extends ViewDataBinding {

    public final LayoutMarketBinding layoutMarket;

    public MultipleMarketWithCategoryFragmentBinding(View root) {
        super(root);
        // The add button is reached through the included market layout's binding.
        layoutMarket = new LayoutMarketBinding(root.findViewById(R.id.layout_market));
    }

    public void setEditable(boolean editable) {
        // Only the add button follows this flag; the market rows stay visible either way.
        layoutMarket.btnAddMarket.setVisibility(editable ? View.VISIBLE : View.GONE);
    }
}
