/*
 * Fetches the active expense types from the server and hands the list to the listener, tagged with
 * requestId. request() builds the search criteria, shows a progress dialog and enqueues the call.
 * The callback closes the dialog and passes the body to handleResponse, which checks it and
 * delivers the list. The listener gets either the list or an ApiError, and a failed check also
 * shows an error dialog.
 */
package expense.type;

import android.content.Context;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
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

import app.api.ExpenseTypeService;

import util.DialogUtils;

public class ExpenseTypeListRequest extends BaseRetrofitService {

    /**
     * Hash of the class name, so a listener shared by several requests can tell which one a
     * ServiceResponse answers; every instance of this class shares the value.
     */
    public static Integer requestId = ExpenseTypeListRequest.class.getName().hashCode();

    public ExpenseTypeListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExpenseTypeService service = retrofit.create(ExpenseTypeService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Limits the reply to these fields, including each type's field list with its required
        // flags and whether an image is required.
        searchCriteriaDTO.setResponseFields("Id,Name,FieldList(Id,FieldName,Required),ImageRequired");
        Call<ExpenseTypeListResponse> call = service.getExpenseTypeList(searchCriteriaDTO);
        startProgressDialog();
        // Runs before enqueue so the apiName carried by the ApiDataException messages refers to
        // this call when the reply arrives.
        setApiName(call);
        call.enqueue(new ApiCallback<ExpenseTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<ExpenseTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(ExpenseTypeListResponse body) {
        try {
            // A null body, which Retrofit's body() returns for an unsuccessful HTTP reply, fails
            // here or on getData and lands in the catch block like any other bad reply.
            handleBaseResponse(body);
            ExpenseTypeListResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            List<ExpenseTypeDTO> expenseTypeList = data.getContent();
            // An empty list passes and is delivered; only a missing list counts as an error.
            if (expenseTypeList == null) {
                throw new ApiDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(expenseTypeList, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
