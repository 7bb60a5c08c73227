package upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.io.File;

import app.api.UtilityApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

/**
 * Uploads one local file (multipart, utility/upload) and reports the server's file id, a Long,
 * or an ApiError to the listener. The progress dialog tells which of the pending files it is.
 */
public class FileUploader extends BaseRetrofitService {

    /**
     * All uploads answer under this one code, so the listener cannot tell files apart by it, only
     * by the order of calls.
     */
    public static Integer requestCode = FileUploader.class.getName().hashCode();
    private int index;
    private int total;
    private ProgressDialog progressDialog;

    public FileUploader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Call this before upload(). index and total only fill the progress message. Returns this for
     * chaining.
     */
    public FileUploader setProgress(int index, int total) {
        this.index = index;
        this.total = total;
        return this;
    }

    public void upload(String path) {
        UtilityApi utilityApi = RetrofitProvider.getRetrofit(context).create(UtilityApi.class);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        Call<BaseAddResponse> call = utilityApi.uploadFile(
                MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        setApiName(call);
        startProgressDialog();
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleUploadResponse(response.body());
            }
        });
    }

    private void handleUploadResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getId() == null) throw new ApiDataException(apiName, "Id");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getId(), requestCode));
        } catch (Exception e) {
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }

    @Override
    protected void startProgressDialog() {
        // Only a running Activity can host a dialog. Otherwise no dialog is shown and
        // progressDialog keeps its earlier value.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        progressDialog = new ProgressDialog(context);
        // For example, index 2 and total 5 fill upload_progress's two placeholders with 2 and 5.
        progressDialog.setMessage(context.getString(R.string.upload_progress, index, total));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void stopProgressDialog() {
        // Does nothing when no dialog was shown or it is already gone, so a second stop is
        // harmless.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
