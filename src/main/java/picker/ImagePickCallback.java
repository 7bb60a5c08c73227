package picker;

import android.graphics.Bitmap;

public interface ImagePickCallback {

    /**
     * An image arrives in one of two forms: a decoded Bitmap, or a name with its paths.
     */
    void onImageBitmap(Bitmap imageBitmap);

    void onImagePicked(String imageName, String imagePath, String fullPath);
}
