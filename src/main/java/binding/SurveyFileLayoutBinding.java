package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of survey_file_layout: one file answer row (its file, with an icon when it is on the
 * server, its caption, and add / move buttons for a user who may edit).
 */
public class SurveyFileLayoutBinding extends ViewDataBinding {

    public final TextView tvLabel;
    public final TextView tvFile;
    public final EditText etCaption;
    public final Button btnAdd;
    public final Button btnUp;
    public final Button btnDown;
    private boolean editable;
    private boolean allowMultiple;

    public SurveyFileLayoutBinding(View root) {
        super(root);
        tvLabel = root.findViewById(R.id.tv_label);
        tvFile = root.findViewById(R.id.tv_file);
        etCaption = root.findViewById(R.id.et_caption);
        btnAdd = root.findViewById(R.id.btn_add);
        btnUp = root.findViewById(R.id.btn_up);
        btnDown = root.findViewById(R.id.btn_down);
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    /**
     * Either setter recomputes the buttons, so the order they are called in does not matter. Both
     * start false, so all buttons start hidden.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        updateButtons();
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
        updateButtons();
    }

    public void setFileName(String fileName) {
        tvFile.setText(fileName);
    }

    public void setShowIcon(boolean showIcon) {
        // Resource 0 means no drawable, so passing false removes the icon. Only the start position
        // is used.
        tvFile.setCompoundDrawablesWithIntrinsicBounds(showIcon ? android.R.drawable.ic_menu_view : 0, 0, 0, 0);
    }

    public void setCaption(String caption) {
        etCaption.setText(caption);
    }

    private void updateButtons() {
        btnAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Add needs only edit rights. Up and down also need allowMultiple, since only rows holding
        // several files can be reordered.
        btnUp.setVisibility(editable && allowMultiple ? View.VISIBLE : View.GONE);
        btnDown.setVisibility(editable && allowMultiple ? View.VISIBLE : View.GONE);
    }
}
