package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.lookup.Permission;
import app.menu.PermissionUtil;
import exception.ApiDataException;
import util.CompareUtils;
import util.DialogUtils;

/**
 * A screen built in steps: its layout, the intent's extras, the settings it reads, its views and
 * listeners, then the load of its data. Subclasses override the steps they need.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The activity itself, for use inside callbacks. */
    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the steps run so each of them can use it.
        context = this;
        // The layout comes first so bindViews can find views. Extras and flags are read before
        // binding so the views can depend on them. The data loads last, once listeners are in
        // place.
        setupLayout();
        readIntentExtras();
        readConfigFlags();
        bindViews();
        bindListeners();
        loadInvoice();
    }

    protected abstract void setupLayout();

    protected void readIntentExtras() {
    }

    protected void readConfigFlags() {
    }

    protected void bindViews() {
    }

    protected void bindListeners() {
    }

    /** Loads the screen's data; called last in onCreate. */
    protected void loadInvoice() {
    }

    protected void refreshUi() {
    }

    protected void updateButtonVisibility() {
    }

    /** Throws, with the server's message, when there is no reply or its status is an error. */
    protected void validateResponse(BaseResponse response) throws Exception {
        if (response == null) throw new ApiDataException("Response");
        Integer statusCode = response.getStatusCode();
        // A missing status code passes. Only codes outside 200 to 299 throw, for example a 404
        // with an empty message reports error_status filled with 404.
        if (statusCode != null && (statusCode < 200 || statusCode >= 300)) {
            throw new Exception(CompareUtils.hasText(response.getMessage()) ? response.getMessage()
                    : getString(R.string.error_status, statusCode));
        }
    }

    protected void showProgress() {
        // Made once and reused. It is not cancelable, so the user cannot dismiss it while a
        // request runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.common_please_wait));
            progressDialog.setCancelable(false);
        }
        // Showing is skipped while the activity is finishing.
        if (!isFinishing()) progressDialog.show();
    }

    protected void hideProgress() {
        // Does nothing when the dialog was never made or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    protected void showError(int titleRes, String message) {
        DialogUtils.showDialog(this, titleRes, message);
    }

    protected void showErrorDialog(int titleRes, int messageRes) {
        DialogUtils.showDialog(this, titleRes, getString(messageRes));
    }

    protected void showSuccessDialog(int titleRes, int messageRes) {
        DialogUtils.showDialog(this, titleRes, getString(messageRes));
    }

    protected void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setVisibleByPermission(View view, Permission permission) {
        setVisible(view, PermissionUtil.hasPermission(this, permission));
    }

    /** Enabled only when the permission is granted and the screen's own rule allows it. */
    protected void setEnabledByPermission(View view, Permission permission, boolean enabled) {
        // Both must hold, so a granted permission does not enable the view when the screen's rule
        // says no.
        view.setEnabled(enabled && PermissionUtil.hasPermission(this, permission));
    }
}
