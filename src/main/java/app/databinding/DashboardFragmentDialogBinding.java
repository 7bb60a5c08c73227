package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of dashboard_fragment_dialog_fragment: the shortcut list and the included close bar.
 */
public class DashboardFragmentDialogBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final LayoutCloseButtonBinding closeLayout;

    public DashboardFragmentDialogBinding(View root) {
        super(root);
        // No null check is made: a missing recycler_view leaves the field null.
        recyclerView = root.findViewById(R.id.recycler_view);
        // close_layout is an included layout, so a binding of its own wraps that view and finds
        // close_button inside it.
        closeLayout = new LayoutCloseButtonBinding(root.findViewById(R.id.close_layout));
    }
}
