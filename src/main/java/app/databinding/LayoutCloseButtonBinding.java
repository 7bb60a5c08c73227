package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of layout_close_button: a bar with a close button.
 */
public class LayoutCloseButtonBinding extends ViewDataBinding {

    public final View closeButton;

    /**
     * DashboardFragmentDialogBinding passes the included bar's own root, which keeps the lookup
     * inside that bar.
     */
    public LayoutCloseButtonBinding(View root) {
        super(root);
        closeButton = root.findViewById(R.id.close_button);
    }
}
