package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblHealthCare.R;

/**
 * Binding of image_add_layout: a titled image with camera and gallery buttons.
 */
public class ImageAddBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView imageView;
    public final Button cameraButton;
    public final Button galleryButton;

    public ImageAddBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        imageView = root.findViewById(R.id.image_view);
        cameraButton = root.findViewById(R.id.camera_button);
        galleryButton = root.findViewById(R.id.gallery_button);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Only the two buttons are turned off. The title and image stay as they are, so a read-only
     * form still shows its picture.
     */
    public void setEditable(boolean editable) {
        cameraButton.setEnabled(editable);
        galleryButton.setEnabled(editable);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden block takes no room in the form.
     */
    public void setVisible(boolean visible) {
        getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
