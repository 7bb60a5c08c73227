package com.dalveno.generic.retrofitServiceImpl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import util.CompareUtils;
import util.DialogUtils;

/**
 * Base of the app's service classes: the context and listener, the API's name for error
 * messages, paging, the progress dialog, and the check of the server's reply envelope.
 */
public abstract class BaseRetrofitService {

    /**
     * Records asked for per page unless setRecordPerPage changes the number.
     */
    public static final int DEFAULT_RECORD_PER_PAGE = 20;

    protected Context context;
    protected RetrofitResponseListener retrofitResponseListener;
    protected String apiName;
    /**
     * Pages count from 0; goToNextPage advances the number by one.
     */
    protected int pageNumber = 0;
    protected int recordPerPage = DEFAULT_RECORD_PER_PAGE;
    /** How many of the newest records a dashboard request reads. */
    protected int latestCount;
    /** A dashboard request reads one page only: its totals, not every record. */
    protected boolean dashboardRequest;
    /** Records received so far over all pages of a list. */
    protected int downloadedUntilNow;
    private boolean progressDialogVisibility = true;
    private ProgressDialog progressDialog;

    public BaseRetrofitService(Context context, RetrofitResponseListener retrofitResponseListener) {
        this.context = context;
        this.retrofitResponseListener = retrofitResponseListener;
    }

    /** Sends the service's request; services that take their input elsewhere don't use it. */
    public void request() {
    }

    public void setProgressDialogVisibility(boolean progressDialogVisibility) {
        this.progressDialogVisibility = progressDialogVisibility;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordPerPage(int recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public void setLatestCount(int latestCount) {
        this.latestCount = latestCount;
    }

    public void setDashboardRequest(boolean dashboardRequest) {
        this.dashboardRequest = dashboardRequest;
    }

    protected void startProgressDialog() {
        // Only a live Activity can host the dialog; a finishing one is skipped.
        if (!progressDialogVisibility || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return;
        }
        // Built once and reused, so stopProgressDialog dismisses the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.common_please_wait));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    protected void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void setApiName(Call<?> call) {
        // The URL path, for example "/api/doctor/list", names the API in error messages.
        apiName = call.request().url().encodedPath();
    }

    /** Throws, with the server's message, when there is no reply or its status is an error. */
    protected void handleBaseResponse(BaseResponse response) throws Exception {
        if (response == null) {
            throw new Exception(context.getString(R.string.error_no_reply, apiName));
        }
        Integer statusCode = response.getStatusCode();
        // A null status passes; only codes outside 200-299 fail, for example 404.
        if (statusCode != null && (statusCode < 200 || statusCode >= 300)) {
            // The server's message wins; when there is none, the status code is shown instead.
            throw new Exception(CompareUtils.hasText(response.getMessage()) ? response.getMessage()
                    : context.getString(R.string.error_status, statusCode));
        }
    }

    protected void handleBaseMicroServiceResponse(BaseResponse response) throws Exception {
        handleBaseResponse(response);
    }

    /** Asks for the next page while the server says this one is not the last. */
    protected void requestNextPage(BaseListResponseData<?> data) {
        // Dashboard requests stop after the first page even when more pages exist.
        if (!dashboardRequest && CompareUtils.isFalse(data.getLast())) {
            // The page number is advanced before request() sends again.
            goToNextPage();
            request();
        }
    }

    /** Counts the page's records and shows the progress so far in the progress dialog. */
    protected void handleDownloadedUntilNow(BaseListResponseData<?> data) {
        // For example, pages of 20 and 20 records out of 57 show 40 of 57.
        downloadedUntilNow += CompareUtils.sizeOf(data.getContent());
        if (progressDialog != null) {
            progressDialog.setMessage(context.getString(R.string.common_downloaded,
                    downloadedUntilNow, data.getTotalElements()));
        }
    }

    protected void goToNextPage() {
        pageNumber++;
    }

    protected void showAlertDialog(int titleRes, String message) {
        DialogUtils.showDialog(context, titleRes, message);
    }

    protected void showAlertDialog(int titleRes, int messageRes) {
        DialogUtils.showDialog(context, titleRes, context.getString(messageRes));
    }
}
