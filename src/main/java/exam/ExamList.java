/*
 * Loads the active exams for the current date one page at a time and hands each page's SurveyDTO
 * list to the listener. request builds a SearchCriteriaDTO from the inherited pageNumber and
 * recordPerPage, limits the reply to the id and name fields, and enqueues the call with a progress
 * dialog. handleListResponse validates the data and the list, passes the page data to
 * requestNextPage and then delivers the list. Any failure reaches the listener as ApiError under
 * requestCode.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.ExamListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.ExamApi;

import util.DateUtil;
import util.DialogUtils;

public class ExamList extends BaseRetrofitService {
    public ExamList(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Key that tags every page delivered by this service, and its errors, for a shared listener.
     */
    public static Integer requestCode = ExamList.class.getName().hashCode();

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamApi examApi = retrofit.create(ExamApi.class);
        // prepare request data
        SearchCriteriaDTO requestData = new SearchCriteriaDTO();
        requestData.setActive(true);
        // pageNumber and recordPerPage are inherited from BaseRetrofitService; this class reads
        // them but never changes them, so paging state lives in the base class.
        requestData.setPageNumber(pageNumber);
        requestData.setRecordsPerPage(recordPerPage);
        // One Calendar instance feeds both bounds, so from and to are the same formatted day and
        // the search covers only the current date as DateUtil formats it.
        Calendar calendar = Calendar.getInstance();
        requestData.setExamFromDate(DateUtil.formatDate(calendar));
        requestData.setExamToDate(DateUtil.formatDate(calendar));
        // Asks the server for only Id and Name of each exam, so callers should not rely on other
        // SurveyDTO fields in this list.
        requestData.setResponseFields("Id,Name");
        Call<ExamListResponse> call = examApi.listExams(requestData);
        startProgressDialog();
        // setApiName is called before enqueue, so apiName is ready when the handler builds
        // ApiDataException messages.
        setApiName(call);
        call.enqueue(new ApiCallback<ExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the failure is reported, so no later page or error
                // dialog finds it still open.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
            }

            @Override
            public void onResponse(Response<ExamListResponse> response) {
                stopProgressDialog();
                ExamListResponse body = response.body();
                // Retrofit returns a null body for unsuccessful HTTP responses; the handler then
                // throws inside its try block and reports ApiError.
                handleListResponse(body);
            }
        });
    }


    /**
     * Handles list response
     *
     * @param body response
     */
    private void handleListResponse(ExamListResponse body) {
        try {
            handleBaseResponse(body);
            ExamListResponseData data = body.getData();
            if (data == null) throw new ApiDataException(apiName, "Data");
            List<SurveyDTO> list = data.getContent();
            // A null list throws with the label List; an empty list is accepted and delivered as
            // it is.
            if (list == null) throw new ApiDataException(apiName, "List");
            // requestNextPage gets the page data before the listener sees this page's list; if it
            // throws, the catch reports ApiError instead of the list.
            requestNextPage(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(list, requestCode));
        } catch (Exception e) {
            // Any exception shows its message in an error dialog and then sends ApiError, so each
            // page request ends in exactly one listener call.
            DialogUtils.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestCode));
        }
    }
}
