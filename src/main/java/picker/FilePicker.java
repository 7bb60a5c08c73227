package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import file.PickedFile;

/**
 * Picks one file (request 951), or several files or images (952); the caller hands the result
 * back through onFileResult / onMultipleFileResult. Each file is copied to a local path.
 */
public class FilePicker {

    /**
     * The caller routes results by these codes: 951 goes to onFileResult and 952 to
     * onMultipleFileResult.
     */
    public static final int REQUEST_FILE = 951;
    public static final int REQUEST_MULTIPLE = 952;

    private final Context context;
    private final Fragment fragment;
    private final Activity activity;
    /**
     * Only the latest callback of each kind is kept. A new pick before the earlier result arrives
     * replaces it, and both multi pickers share this one field.
     */
    private FilePickCallback filePickCallback;
    private MultiFilePickCallback multiFilePickCallback;

    /**
     * fragment may be null; the activity then launches the picker and receives its result.
     */
    public FilePicker(Context context, Fragment fragment, Activity activity) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
    }

    public void pickFile(FilePickCallback callback) {
        filePickCallback = callback;
        FileUtils.startForResult(fragment, activity, content("*/*", false), REQUEST_FILE);
    }

    public void pickMultipleFiles(MultiFilePickCallback callback) {
        multiFilePickCallback = callback;
        FileUtils.startForResult(fragment, activity, content("*/*", true), REQUEST_MULTIPLE);
    }

    public void pickMultipleImages(MultiFilePickCallback callback) {
        multiFilePickCallback = callback;
        FileUtils.startForResult(fragment, activity, content("image/*", true), REQUEST_MULTIPLE);
    }

    private static Intent content(String type, boolean multiple) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
    }

    public void onFileResult(Intent data) {
        // With no data or no callback this returns silently, and a failed copy is not reported
        // either.
        if (data == null || filePickCallback == null) return;
        String path = FileUtils.copyToCache(context, data.getData());
        if (path != null) filePickCallback.onFilePicked(new PickedFile(path));
    }

    public void onMultipleFileResult(Intent data) {
        if (data == null || multiFilePickCallback == null) return;
        List<PickedFile> files = new ArrayList<>();
        // Several picked items arrive in ClipData; a single item may come only through getData,
        // which is handled below.
        ClipData clipData = data.getClipData();
        for (int i = 0; clipData != null && i < clipData.getItemCount(); i++) {
            add(files, FileUtils.copyToCache(context, clipData.getItemAt(i).getUri()));
        }
        if (clipData == null) {
            add(files, FileUtils.copyToCache(context, data.getData()));
        }
        // Called even when every copy failed, in which case files is empty; items that could not
        // be copied are simply left out.
        multiFilePickCallback.onFilesPicked(files);
    }

    private static void add(List<PickedFile> files, String path) {
        if (path != null) files.add(new PickedFile(path));
    }
}
