package helper;

import android.graphics.Bitmap;

/**
 * Hears of the image an ImagePicker got: its file (path and name, and what else the picker
 * knows of it), and the image itself once it is read.
 */
public interface ImagePickerListener {

    /**
     * ImagePicker calls this before onBitmapLoaded and always passes null as extra.
     */
    void onImageReady(String path, String name, String extra);

    void onBitmapLoaded(Bitmap bitmap);
}
