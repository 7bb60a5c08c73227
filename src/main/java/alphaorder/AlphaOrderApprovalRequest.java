package alphaorder;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.WaitingForApprovalListResponse;
import com.dalveno.generic.response.WaitingForApprovalListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.AlphaOrderApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads a page of the alpha orders waiting for approval in the dates of the request, with their total.
 */
public class AlphaOrderApprovalRequest extends BaseRetrofitService {

    /**
     * String.hashCode is fixed by its spec, so this is the same value on every run. Listeners
     * compare it to tell this service's responses from others.
     */
    public static Integer requestId = AlphaOrderApprovalRequest.class.getName().hashCode();

    private WaitingForApprovalListRequestDTO dto;

    public AlphaOrderApprovalRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Call this before request(): the dto is kept so that request() can run again, for another
     * page, with the same filter.
     */
    public void load(WaitingForApprovalListRequestDTO dto) {
        this.dto = dto;
        request();
    }

    @Override
    public void request() {
        // The base class's current page and page size are written into the caller's dto on every
        // call, so each send carries them.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        Call<WaitingForApprovalListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(AlphaOrderApi.class).listWaitingForApproval(dto);
        // The dialog is started before the enqueue and stopped in both callbacks.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<WaitingForApprovalListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // On a failed call the listener still gets a response: an ApiError under the same
                // requestId.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<WaitingForApprovalListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * An empty content list passes. Only a null data or a null list counts as an error. Any
     * exception here shows its message and reports an ApiError to the listener.
     */
    private void handleResponse(WaitingForApprovalListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            WaitingForApprovalListResponseData data = response.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data, requestId));
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
