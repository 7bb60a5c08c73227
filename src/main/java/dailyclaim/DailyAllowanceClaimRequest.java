package dailyclaim;

import android.content.Context;

import com.dalveno.generic.dto.dailyClaim.SubordinateDaClaimRequestDto;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.SubordinateDaClaimListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.DailyClaimApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads the subordinates' daily allowance claims waiting for approval in the dates of the request.
 */
public class DailyAllowanceClaimRequest extends BaseRetrofitService {

    /**
     * Tags this request's answers so a listener shared by several requests can tell them apart.
     */
    public static Integer requestId = DailyAllowanceClaimRequest.class.getName().hashCode();

    private SubordinateDaClaimRequestDto dto;

    public DailyAllowanceClaimRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * request() reuses the stored criteria, so calling it again resends the last ones given here.
     */
    public void load(SubordinateDaClaimRequestDto dto) {
        this.dto = dto;
        request();
    }

    @Override
    public void request() {
        Call<SubordinateDaClaimListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(DailyClaimApi.class).listSubordinateDaClaimsWaitingForApproval(dto);
        // The progress dialog starts before the call is queued, and both callbacks stop it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<SubordinateDaClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A network failure shows no dialog here. The listener only gets an ApiError.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<SubordinateDaClaimListResponse> response) {
                stopProgressDialog();
                // The body is null on an error reply. Any exception from here on, a missing body
                // included, ends in the catch.
                handleResponse(response.body());
            }
        });
    }

    /**
     * Each outcome gives the listener exactly one answer: the list of claims, or an ApiError after
     * an error dialog.
     */
    private void handleResponse(SubordinateDaClaimListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseListResponseData<Object> data = response.getData();
            // A missing wrapper and a missing list are reported under different labels. An empty
            // list is passed on as a result.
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
