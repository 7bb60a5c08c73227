package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the pickers make: local copies of picked content in the app's cache (picked/), shared
 * with other apps through the app's FileProvider.
 */
public class FileUtils {

    /** Shows a local file (by path) or a hosted one (by URL) in an app that can view it. */
    public static void openFile(Context context, String path) {
        if (path == null) return;
        try {
            // A path starting with / is a local file and needs a FileProvider URI; anything else
            // is parsed as a URL.
            Uri uri = path.startsWith("/") ? getUri(context, new File(path)) : Uri.parse(path);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without this grant, the viewing app cannot read the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The fragment takes precedence when given, so the result reaches the fragment's
     * onActivityResult instead of the activity's.
     */
    static void startForResult(Fragment fragment, Activity activity, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static File newFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // The millisecond prefix keeps repeated names apart, e.g. 123_report.pdf and
        // 124_report.pdf. Two copies of the same name made in the same millisecond would share one
        // file.
        return new File(dir, System.currentTimeMillis() + "_" + name);
    }

    static Uri getUri(Context context, File file) {
        // The authority must match the FileProvider declared for this app, its package name
        // followed by .fileprovider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Copies the content at uri to a new cache file; its path, or null when it can't be read. */
    static String copyToCache(Context context, Uri uri) {
        if (uri == null) return null;
        // Fallback name used when the resolver gives no display name; a null display name produces
        // names like 123_null.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        File file = newFile(context, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KiB chunks so that large files are never held whole in memory.
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
