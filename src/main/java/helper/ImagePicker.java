package helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import picker.ImagePickCallback;

/**
 * Takes a picture with the camera (request 901) or picks one from the gallery (request 902) for
 * the fragment, which hands the result back (onCameraResult or onCaptureResult, onGalleryResult).
 * The image is kept in a file of the app's own; the listener, or the callback given with the
 * request, hears of it; position tells the fragment which image slot it is for.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 901;
    public static final int SELECT_FILE = 902;

    private final Context context;
    private final Fragment fragment;
    private final ImagePickerListener listener;
    /**
     * Never cleared, so a later launchCamera or launchGallery still reaches the last callback
     * given.
     */
    private ImagePickCallback callback;
    private int position;
    /**
     * The camera writes into this file, so the same picker must receive the result. deliver reads
     * it, and a picker with no file set would throw there.
     */
    private File file;
    private Bitmap bitmap;

    public ImagePicker(Context context, Fragment fragment, ImagePickerListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void launchCamera() {
        file = newFile();
        // The authority must match the FileProvider declared as the package name plus
        // ".fileprovider". The "images" folder must be among that provider's paths, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, SELECT_FILE);
    }

    public void captureImage(ImagePickCallback callback) {
        this.callback = callback;
        launchCamera();
    }

    public void pickImage(ImagePickCallback callback) {
        this.callback = callback;
        launchGallery();
    }

    public String getImagePath() {
        // Path of the last file made, even if nothing has been written to it yet.
        return file == null ? null : file.getAbsolutePath();
    }

    public void onCameraResult() {
        deliver();
    }

    public void onCaptureResult() {
        deliver();
    }

    public void onGalleryResult(Intent data) {
        // A result without a Uri is ignored. data itself must not be null.
        if (data.getData() == null) {
            return;
        }
        file = newFile();
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read stops returning bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed copy nothing is delivered, and the partly written file stays in
            // "images".
            return;
        }
        deliver();
    }

    private void deliver() {
        // decodeFile returns null when the file is empty or not an image. Then neither the
        // listener nor the callback hears anything.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        if (listener != null) {
            // extra is always null from this picker.
            listener.onImageReady(file.getAbsolutePath(), file.getName(), null);
            listener.onBitmapLoaded(bitmap);
        }
        // Both the listener and the callback may hear of the same image, the listener first.
        if (callback != null) {
            callback.onImageBitmap(bitmap);
            callback.onImagePicked(file.getName(), file.getParent(), file.getAbsolutePath());
        }
    }

    private File newFile() {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        // Named by the current millisecond, so two files made in the same millisecond get the same
        // name.
        return new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
    }
}
