/*
 * Fetches one page of exam respondent records and hands the list to a listener. request() builds a
 * search criteria object from the inherited paging fields and the optional date range given to
 * setDateRange. It then records the call's name, shows a progress dialog and enqueues the call. A
 * reply goes to handleListResponse, which checks the body, calls requestNextPage and then sends
 * the content list to the listener. Any failure on the way shows an error dialog and sends an
 * ApiError instead. setDateRange has to be called before request() for the range to take effect.
 */
package exam;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.ExamRespondentListResponse;
import com.dalveno.generic.response.ExamRespondentListResponseData;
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

import app.api.ExamRespondentApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

import app.event.EventSeries;

public class ExamRespondentListService extends BaseRetrofitService {
    public static Integer requestCode = SurveyRespondentSave.class.getName().hashCode();
    /**
     * Optional filter. When it is null, request() sends no from or to date. The field is kept
     * until it is replaced, so later requests reuse the same range.
     */
    private EventSeries dateRange;
    public ExamRespondentListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Turns a reply into a listener callback when a listener is set: the content list on success,
     * or an ApiError otherwise. A null body also ends in the catch, because the body is
     * dereferenced inside the try.
     */
    private void handleListResponse(ExamRespondentListResponse body) {
        try {
            handleBaseResponse(body);
            // 4. Get response details
            ExamRespondentListResponseData data = body.getData();
            // 5. Get response details
            if(data == null){
                // apiName holds the value that setApiName stored in request() before the call was
                // enqueued, so this error is tied to this call.
                throw new ApiDataException(apiName, "Data");
            }
            List<SurveyRespondentDTO> contentList = data.getContent();
            // 6. Get response list
            if(contentList == null){
                throw new ApiDataException(apiName, "Details");
            }
            // 7. Request next page if necessary
            requestNextPage(data);
            // 8. success
            if(retrofitResponseListener != null){
                retrofitResponseListener.onResponse(new ServiceResponse(contentList, requestCode));
            }
        } catch(Exception e){
            // The error dialog and the ApiError reply both run for any exception: the two null
            // checks above or a failure raised inside handleBaseResponse.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null){
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
            }
        }
    }

    public void setDateRange(EventSeries dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public void request() {
        // 1. Get reference of Retrofit Api Client
        Retrofit apiClient = RetrofitProvider.getApiClient(context);
        // 2. Get an instance of ExamRespondentApi interface
        ExamRespondentApi caller = apiClient.create(ExamRespondentApi.class);
        // 3. Get search criteria DTO
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // Both dates come from one range object, so the filter is either fully present or fully
        // absent.
        if(dateRange != null){
            searchCriteria.setFromDate(DateUtil.toApiDate(dateRange.getStartDate()));
            searchCriteria.setToDate(DateUtil.toApiDate(dateRange.getEndDate()));
        }
        searchCriteria.setSortOrder("desc");
        // Lists the fields asked of the server, with nested fields in parentheses.
        searchCriteria.setResponseFields("Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,ExamScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove");
        // 4. Create the service / API call
        Call<ExamRespondentListResponse> call = caller.listExamRespondents(searchCriteria);
        // 5. Prepare and call asynchronously
        startProgressDialog();
        // Runs before enqueue, so apiName is already set when an asynchronous reply is handled.
        setApiName(call);
        call.enqueue(new ApiCallback<ExamRespondentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if(retrofitResponseListener != null){
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<ExamRespondentListResponse> response) {
                stopProgressDialog();
                ExamRespondentListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }
}
