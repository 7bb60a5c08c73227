package binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of text_input_layout: a text field whose hint is its title.
 */
public class TextInputLayoutBinding extends ViewDataBinding {

    public final EditText etInput;

    public TextInputLayoutBinding(View root) {
        super(root);
        etInput = root.findViewById(R.id.edit_text);
    }

    /**
     * The title is only the hint, so it is not shown while the field holds an answer.
     */
    public void setTitle(String title) {
        etInput.setHint(title);
    }

    public void setAnswer(String answer) {
        etInput.setText(answer);
    }
}
