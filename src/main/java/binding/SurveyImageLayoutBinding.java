package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of survey_image_layout: one image answer row (the image, its caption, and camera /
 * gallery / move buttons for a user who may edit).
 */
public class SurveyImageLayoutBinding extends ViewDataBinding {

    public final TextView tvLabel;
    public final ImageView ivImage;
    public final EditText etCaption;
    public final Button btnCapture;
    public final Button btnGallery;
    public final Button btnPickImages;
    public final Button btnUp;
    public final Button btnDown;
    /**
     * Both flags start false, so every button stays as the layout sets it until a setter runs.
     * Each setter re-runs updateButtons, so the two can be called in either order.
     */
    private boolean editable;
    private boolean allowMultiple;

    /**
     * Views are looked up once, here. An id missing from the inflated layout leaves its field
     * null.
     */
    public SurveyImageLayoutBinding(View root) {
        super(root);
        tvLabel = root.findViewById(R.id.tv_label);
        ivImage = root.findViewById(R.id.iv_image);
        etCaption = root.findViewById(R.id.et_caption);
        btnCapture = root.findViewById(R.id.btn_capture);
        btnGallery = root.findViewById(R.id.btn_gallery);
        btnPickImages = root.findViewById(R.id.btn_pick_images);
        btnUp = root.findViewById(R.id.btn_up);
        btnDown = root.findViewById(R.id.btn_down);
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        updateButtons();
    }

    /**
     * Only the image takes this flag; the buttons are shown or hidden through setEditable and
     * setAllowMultiple.
     */
    public void setClickable(boolean clickable) {
        ivImage.setClickable(clickable);
    }

    public void setImageEnabled(boolean imageEnabled) {
        ivImage.setEnabled(imageEnabled);
    }

    public void setAllowMultiple(boolean allowMultiple) {
        this.allowMultiple = allowMultiple;
        updateButtons();
    }

    public void setCaption(String caption) {
        etCaption.setText(caption);
    }

    /**
     * Capture and gallery need only editable. Pick-images, up and down need editable and
     * allowMultiple. Hidden buttons are GONE, so they take no space in the row.
     */
    private void updateButtons() {
        btnCapture.setVisibility(editable ? View.VISIBLE : View.GONE);
        btnGallery.setVisibility(editable ? View.VISIBLE : View.GONE);
        btnPickImages.setVisibility(editable && allowMultiple ? View.VISIBLE : View.GONE);
        btnUp.setVisibility(editable && allowMultiple ? View.VISIBLE : View.GONE);
        btnDown.setVisibility(editable && allowMultiple ? View.VISIBLE : View.GONE);
    }
}
