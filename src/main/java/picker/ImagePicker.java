package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Takes a photo with the camera (request 901) or picks one from the gallery (902); the caller
 * hands the result back through onCaptureResult / onGalleryResult. The image is kept as a local
 * file, and the callback hears of its bitmap and path.
 */
public class ImagePicker {

    public static final int REQUEST_CAPTURE = 901;
    public static final int REQUEST_GALLERY = 902;

    private final Context context;
    private final Fragment fragment;
    private final Activity activity;
    private ImagePickCallback callback;
    private String imagePath;
    private Bitmap bitmap;

    public ImagePicker(Context context, Fragment fragment, Activity activity) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
    }

    public void captureImage(ImagePickCallback callback) {
        this.callback = callback;
        File file = FileUtils.newFile(context, "image.jpg");
        imagePath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        FileUtils.startForResult(fragment, activity, intent, REQUEST_CAPTURE);
    }

    public void pickImage(ImagePickCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        FileUtils.startForResult(fragment, activity, intent, REQUEST_GALLERY);
    }

    public void onCaptureResult() {
        deliver();
    }

    public void onGalleryResult(Intent data) {
        imagePath = FileUtils.copyToCache(context, data.getData());
        deliver();
    }

    private void deliver() {
        if (imagePath == null || callback == null) return;
        bitmap = BitmapFactory.decodeFile(imagePath);
        callback.onImageBitmap(bitmap);
        File file = new File(imagePath);
        callback.onImagePicked(file.getName(), file.getParent(), imagePath);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }
}
