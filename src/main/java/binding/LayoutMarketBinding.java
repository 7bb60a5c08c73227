package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of layout_market: the market rows and the add button.
 */
public class LayoutMarketBinding extends ViewDataBinding {

    public final LinearLayout llMarketList;
    public final Button btnAddMarket;

    /**
     * The root is the included layout_market view. Both views are looked up inside it, not in the
     * parent layout.
     */
    public LayoutMarketBinding(View root) {
        super(root);
        llMarketList = root.findViewById(R.id.ll_market_list);
        btnAddMarket = root.findViewById(R.id.btn_add_market);
    }
}
