package app.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the app's runtime permissions and reports the outcome through the callback. Results
 * must be forwarded to onRequestPermissionsResult.
 */
public class PermissionHelper {

  private static final String TAG = "PermissionHelper";
  private PermissionCallback callback;

  public PermissionHelper(PermissionCallback callback) {
    this.callback = callback;
  }

  /**
   * Ask for all permissions required by application
   *
   * @param context context
   */
  public void requestAppPermissions(Context context) {
    int sdk = Build.VERSION.SDK_INT;
    List<String> permissions = new ArrayList<>();
    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    permissions.add(Manifest.permission.READ_PHONE_STATE);
    permissions.add(Manifest.permission.CAMERA);
    // Storage and media permissions depend on the API level. Write is requested up to Q, read up
    // to S, and media images and notifications from TIRAMISU on.
    if (sdk <= Build.VERSION_CODES.Q) {
      permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    if (sdk <= Build.VERSION_CODES.S) {
      permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    if (sdk >= Build.VERSION_CODES.TIRAMISU) {
      permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
      permissions.add(Manifest.permission.POST_NOTIFICATIONS);
    }
    String[] permissionArray = permissions.toArray(new String[0]);
    // The context must be an Activity, or the cast fails. Request code 101 must match the check in
    // onRequestPermissionsResult.
    requestMissingPermissions((Activity) context, permissionArray, 101);
  }

  /**
   * Ask for permissions that has not already been provided by user
   *
   * @param activity activity
   * @param permissions required permissions
   * @param requestCode request code
   */
  private void requestMissingPermissions(
      Activity activity, String[] permissions, int requestCode) {
    int permissionGrantedCount = 0;
    for (String permission : permissions) {
      int permissionGrantedStatus = ContextCompat.checkSelfPermission(activity, permission);
      if (permissionGrantedStatus == PackageManager.PERMISSION_GRANTED) {
        permissionGrantedCount++;
      }
    }
    // onPermissionsGranted fires immediately only when every permission is already granted.
    // Otherwise the whole list is requested again, including the ones already granted.
    if (permissionGrantedCount == permissions.length) {
      callback.onPermissionsGranted();
    } else if (permissionGrantedCount < permissions.length) {
      try {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
      } catch (Exception ex) {
        Log.e(TAG, "Permission Exception: " + ex.toString());
      }
    }
  }

  public void onRequestPermissionsResult(
      Context context, int requestCode, String[] permissions, int[] grantResultArray) {
    // Results for other request codes are ignored.
    if (requestCode == 101) {
      int grantedCount = 0;
      int permanentDeniedCount = 0;
      for (int i = 0; i < grantResultArray.length; i++) {
        if (grantResultArray[i] == PackageManager.PERMISSION_GRANTED) {
          grantedCount++;
        } else {
          // A denied permission whose rationale is not to be shown is counted as permanently
          // denied. Any such denial takes precedence in choosing the dialog message.
          boolean isPermanentDenied =
              !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i]);
          if (isPermanentDenied) {
            permanentDeniedCount++;
          }
        }
      }
      if (permanentDeniedCount > 0) {
        // show dialog when permission is permanently denied by user
        showPermissionErrorDialog(context, R.string.permission_denied_permanently_message);
      } else if (grantResultArray.length == 0 || grantedCount < grantResultArray.length) {
        // show dialog when permission is denied but can still be requested again, or when the
        // request was interrupted and the results are empty
        showPermissionErrorDialog(context, R.string.permission_denied_message);
      } else {
        callback.onPermissionsGranted();
      }
    }
  }

  /**
   * Shows permission error dialog
   *
   * @param context context
   * @param message message
   */
  private void showPermissionErrorDialog(Context context, int message) {
    AlertDialog.Builder permissionErrorDialogBuilder = new AlertDialog.Builder(context);
    permissionErrorDialogBuilder
        .setTitle(R.string.dialog_title_error)
        .setMessage(message)
        .setPositiveButton(
            R.string.action_dialog_ok, (dialogInterface, i) -> onErrorDialogOk(dialogInterface, i))
        .create()
        .show();
  }

  /**
   * Function fired when permission dialog's "Ok" button is pressed
   *
   * @param dialogInterface dialog to close when OK button is clicked
   * @param i clicked button
   */
  private void onErrorDialogOk(DialogInterface dialogInterface, int i) {
    // Any denial ends in onPermissionDenied once the user presses OK. Retrying is left to the
    // callback.
    callback.onPermissionDenied();
  }
}
