package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of text_input_layout: one text field with its hint.
 */
public class TextInputBinding extends ViewDataBinding {

    public final EditText editText;

    public TextInputBinding(View root) {
        super(root);
        editText = root.findViewById(R.id.edit_text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
