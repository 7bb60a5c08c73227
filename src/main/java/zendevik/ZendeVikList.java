/*
 * Downloads active ZendeVik records in pages of 500 and hands each page's list to the listener.
 * request builds a SearchCriteriaDTO from the inherited pageNumber and asks only for id, code,
 * name, competitor id and name, and trade price. It enqueues the call with a progress dialog. For
 * each page, handleListResponse validates the data, passes it to handleDownloadedUntilNow and then
 * to requestNextPage, and only after both delivers the list. Failures reach the listener as
 * ApiError under requestCode.
 */
package zendevik;

import android.content.Context;

import com.dalveno.generic.dto.ZendeVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZendeVikListResponse;
import com.dalveno.generic.response.ZendeVikListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.ZendeVikApi;

import util.DialogUtils;

public class ZendeVikList extends BaseRetrofitService {
    public ZendeVikList(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that tags each delivered page, and any error, for a shared listener.
     */
    public static Integer requestCode = ZendeVikList.class.getName().hashCode();

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZendeVikApi zendeVikApi = retrofit.create(ZendeVikApi.class);
        // prepare request data
        SearchCriteriaDTO requestData = new SearchCriteriaDTO();
        requestData.setActive(true);
        // pageNumber is inherited from BaseRetrofitService and not changed in this class, so the
        // base class owns the page position.
        requestData.setPageNumber(pageNumber);
        // Overwrites the inherited recordPerPage field, not just the request value, so later
        // requests on this instance and any base-class code that reads the field see 500.
        recordPerPage = 500;
        requestData.setRecordsPerPage(recordPerPage);
        // The nested Competitor(Id,Name) asks for only those two competitor fields inside each
        // record.
        requestData.setResponseFields("Id,Code,Name,Competitor(Id,Name),TradePrice");
        Call<ZendeVikListResponse> call = zendeVikApi.list(requestData);
        startProgressDialog();
        // setApiName is called before enqueue, so apiName is in place for the handler's
        // ApiDataException messages.
        setApiName(call);
        call.enqueue(new ApiCallback<ZendeVikListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the failure is reported.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<ZendeVikListResponse> response) {
                stopProgressDialog();
                // The body is passed on unchecked; a null body from an unsuccessful HTTP response
                // ends in the handler's catch and an ApiError.
                handleListResponse(response.body());
            }
        });
    }


    /**
     * Handles list response
     *
     * @param body response
     */
    private void handleListResponse(ZendeVikListResponse body) {
        try {
            handleBaseResponse(body);
            ZendeVikListResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<ZendeVikDTO> list = data.getContent();
            // A null list throws with the label List; an empty list is accepted and delivered.
            if (list == null) throw new ApiDataException(apiName, "List");
            // handleDownloadedUntilNow runs before requestNextPage, and both run before the
            // listener; an exception from either skips delivery of this page and goes to the
            // catch.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(list, requestCode));
        } catch (Exception e) {
            // Shows the exception message in an error dialog, then sends ApiError, so each page
            // request ends in one listener call.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
