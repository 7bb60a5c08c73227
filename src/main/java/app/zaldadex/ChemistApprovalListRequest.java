package app.zaldadex;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.ChemistWaitingForApprovalListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.ChemistApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads the chemists waiting for the user's approval.
 */
public class ChemistApprovalListRequest extends BaseRetrofitService {

    /**
     * Derived from the class name, so it stays the same across runs and tells this reply apart in
     * a shared listener.
     */
    public static Integer requestId = ChemistApprovalListRequest.class.getName().hashCode();

    private ChemistWaitingForApprovalListRequestDTO dto;

    public ChemistApprovalListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * request() on its own resends the last dto stored here, which is null before any load.
     */
    public void load(ChemistWaitingForApprovalListRequestDTO dto) {
        this.dto = dto;
        request();
    }

    @Override
    public void request() {
        // This list comes from the micro-service Retrofit, so its reply is checked with
        // handleBaseMicroServiceResponse.
        Call<ChemistWaitingForApprovalListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(ChemistApi.class).listWaitingForApproval(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<ChemistWaitingForApprovalListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The listener still hears back once, with an ApiError under the same request id.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<ChemistWaitingForApprovalListResponse> response) {
                stopProgressDialog();
                // A null body from a non-success HTTP reply ends in handleResponse's catch branch.
                handleResponse(response.body());
            }
        });
    }

    /**
     * Any failed check shows an error dialog and sends an ApiError. An empty list still counts as
     * success.
     */
    private void handleResponse(ChemistWaitingForApprovalListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseListResponseData<ChemistDTO> data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getContent(), requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
