package binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

import model.DoctorCategory;
import model.Venue;

/**
 * Binding of market_with_category_list_item: a market with the doctor's category and average Rx
 * count there.
 */
public class MarketWithCategoryListItemBinding extends ViewDataBinding {

    public final TextView tvMarket;
    public final TextView tvCategory;
    public final TextView tvAverageRx;
    public final Button btnRemove;

    public MarketWithCategoryListItemBinding(View root) {
        super(root);
        tvMarket = root.findViewById(R.id.tv_market);
        tvCategory = root.findViewById(R.id.tv_category);
        tvAverageRx = root.findViewById(R.id.tv_average_rx);
        btnRemove = root.findViewById(R.id.btn_remove);
    }

    public void setMarket(Venue market) {
        // A null market clears the name.
        tvMarket.setText(market == null ? null : market.getName());
    }

    public void setDoctorCategory(DoctorCategory category) {
        // A null category clears the text.
        tvCategory.setText(category == null ? null : category.getName());
    }

    public void setAverageRxCount(Integer count) {
        // A null count clears the text instead of showing 0.
        tvAverageRx.setText(count == null ? null : String.valueOf(count));
    }
}
