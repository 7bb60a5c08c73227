/*
 * Fetches the active market sales targets and hands the list to the listener, optionally narrowed
 * to the month and year of a chosen date. setSelectedDate has to be called before request() for
 * that filter to apply; if it is not, the criteria carry no month or year. request() builds the
 * criteria, opens a progress dialog and enqueues the call. Either callback closes the dialog, and
 * processResponse checks the body before passing the content on. Every outcome reaches the
 * listener tagged with requestId, with an ApiError in place of data on failure.
 */
package galsadex;

import android.content.Context;

import app.api.MarketSalesTargetApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import com.dalveno.generic.response.MarketSalesTargetListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.ApiDataException;

public class MarketSalesTargetService extends BaseRetrofitService {
  /**
   * Derived from the class name, so it is the same for every instance. Each ServiceResponse sent
   * from here carries it, so a listener shared by several services can match the reply to this
   * one.
   */
  public static Integer requestId = MarketSalesTargetService.class.getName().hashCode();
  /**
   * Null until setSelectedDate is called, and it stays null if null is passed; request() then
   * leaves month and year unset.
   */
  private Calendar selectedDate;

  public MarketSalesTargetService(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  @Override
  public void request() {
    Retrofit client = RetrofitProvider.getAuthClient(context);
    // preparing dto
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    if (selectedDate != null) {
      // Calendar.MONTH counts from zero, so a date in March gives 2 and is sent as 3; the year is
      // sent unchanged.
      criteria.setMonth(selectedDate.get(Calendar.MONTH) + 1);
      criteria.setYear(selectedDate.get(Calendar.YEAR));
    }
    // The nested parentheses limit each Market to its Id and Name, alongside the target and
    // achieved amounts.
    criteria.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount");
    Call<MarketSalesTargetListResponse> call =
        client.create(MarketSalesTargetApi.class).list(criteria);
    startProgressDialog();

    // This runs before enqueue so the call's name is recorded before any callback can run;
    // processResponse puts apiName into its ApiDataException.
    setApiName(call);
    call.enqueue(new ApiCallback<MarketSalesTargetListResponse>(context) {
      @Override
      public void onResponse(
          Response<MarketSalesTargetListResponse> response) {
        stopProgressDialog();
        processResponse(response.body());
      }

      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onServiceResponse(
              new ServiceResponse(new ApiError(), MarketSalesTargetService.requestId));
        }
      }
    });
  }

  private void processResponse(MarketSalesTargetListResponse responseBody) {
    // Any exception in this block goes to the catch, including one from handleBaseResponse or from
    // a null body reaching getData(). The catch shows an error dialog and sends an ApiError
    // instead of content.
    try {
      handleBaseResponse(responseBody);
      MarketSalesTargetListResponseData data = responseBody.getData();
      if (data == null) {
        throw new ApiDataException(apiName, "Data");
      }
      List<MarketSalesTargetDTO> content = data.getContent();
      if (content == null) {
        // An empty list passes this check and is delivered; only a missing list counts as an
        // error.
        throw new ApiDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(content, requestId));
      }
    } catch (Exception ex) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onServiceResponse(
            new ServiceResponse(new ApiError(), requestId));
      }
    }
  }

  public void setSelectedDate(Calendar date) {
    this.selectedDate = date;
  }
}
