/*
 * Requests one page of order totals grouped by chemist and passes the whole page data to a
 * RetrofitResponseListener. setFilter stores an optional OrderSummaryFilter. request() reads it
 * along with the inherited page number and page size when building the SearchCriteriaDTO. The call
 * runs behind a progress dialog, and processResponse checks that the data and its content list
 * exist before the success callback. Unlike the order list request, it sets no active flag, user
 * scope or sort order, and it does not call requestNextPage.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.Collections;

import app.api.OrderApi;
import app.event.OrderSummaryFilter;
import app.menu.RetrofitProvider;

import util.DateUtil;
import util.DialogUtils;

import exception.ApiDataException;

public class OrderSummaryByChemistRequest extends BaseRetrofitService {

  /**
   * Derived from the class name's hash, so summary-by-chemist results stay distinct from other
   * order requests on a shared listener.
   */
  public static Integer requestCode =
      OrderSummaryByChemistRequest.class.getName().hashCode();
  /**
   * Read only inside request(), so setFilter must run before request() to affect a call.
   */
  private OrderSummaryFilter filter;

  public OrderSummaryByChemistRequest(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderSummaryByChemistResponse response) {
    try {
      handleBaseResponse(response);
      OrderSummaryByChemistResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      // The content is checked but not unpacked; the listener receives the whole data object, so
      // callers can read any other fields the reply holds.
      if (data.getContent() == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // The success result carries the data object, not only its content list.
        retrofitResponseListener.onResult(new ServiceResponse(data, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, e.getMessage());
      //failure callback
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
      }
    }
  }

  /** @param filter order summary-specific filter criteria */
  public void setFilter(OrderSummaryFilter filter) {
    this.filter = filter;
  }

  @Override
  public void request() {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setPageNumber(this.pageNumber);
    searchCriteriaDTO.setRecordsPerPage(this.recordPerPage);
    // Without a filter, the page is requested with paging alone and no approval, date or market
    // limits.
    if (this.filter != null) {
      searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
      searchCriteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
      searchCriteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
      if (filter.getMarket() != null) {
        // A single selected market is sent as a one-item list. For example, id 7 becomes [7].
        searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Asks only for the chemist's id and name plus each row's order count and amount.
    String responseFields = "Id,Chemist(Id,Name),OrderCount,OrderAmount";
    searchCriteriaDTO.setResponseFields(responseFields);
    Call<OrderSummaryByChemistResponse> call =
        service.summarizeOrdersByChemist(searchCriteriaDTO);
    this.startProgressDialog();
    // Runs after the dialog starts and before enqueue, so it precedes any reply being processed.
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderSummaryByChemistResponse>(context) {

          @Override
          public void onResponse(Response<OrderSummaryByChemistResponse> response) {
            stopProgressDialog();
            processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            //failure callback
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
            }
          }
        });
  }
}
