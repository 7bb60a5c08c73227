package databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of spinner_layout: a titled spinner.
 */
public class SpinnerLayoutBinding extends ViewDataBinding {

    public final TextView title;
    /**
     * Whoever uses the binding sets the spinner's adapter and choice; this class only finds the
     * view.
     */
    public final Spinner spinner;

    public SpinnerLayoutBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        spinner = root.findViewById(R.id.spinner);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
