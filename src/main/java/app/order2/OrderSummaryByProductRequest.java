/*
 * Requests one page of order totals grouped by product and passes the whole page data to a
 * RetrofitResponseListener. setFilter stores an optional OrderSummaryFilter. request() combines it
 * with the inherited paging values into a SearchCriteriaDTO and enqueues the call behind a
 * progress dialog. processResponse requires the data and its content list before the success
 * callback. Compared with the by-chemist summary, this request can also narrow results to one
 * chemist taken from the filter. An invalid reply or a network failure yields an ApiError with
 * this class's requestCode.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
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

public class OrderSummaryByProductRequest extends BaseRetrofitService {

  /**
   * The class name's hash, used to tag both success and failure results from this request.
   */
  public static Integer requestCode =
      OrderSummaryByProductRequest.class.getName().hashCode();
  /**
   * Must be set before request(), which reads it once while building the criteria.
   */
  private OrderSummaryFilter filter;

  public OrderSummaryByProductRequest(
      Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderSummaryByProductResponse response) {
    try {
      handleBaseResponse(response);
      OrderSummaryByProductResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      // A missing content list fails with the "Details" marker. An empty list still passes and
      // reaches the listener.
      if (data.getContent() == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      //success callback
      if (retrofitResponseListener != null) {
        // The listener gets the full data object rather than only the rows.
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
    // With no filter, none of the approval, date, market or chemist constraints are added.
    if (this.filter != null) {
      searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
      searchCriteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
      searchCriteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
      if (filter.getMarket() != null) {
        // Only one market is sent. For example, market id 3 becomes the list [3].
        searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
      if (filter.getChemist() != null) {
        // Narrows the product totals to the selected chemist's orders; when none is selected the
        // field stays unset.
        searchCriteriaDTO.setChemistId(filter.getChemist().getId());
      }
    }
    // Requests product id and name plus ordered quantity and amount for each row.
    String responseFields = "Id,Product(Id,Name),OrderQuantity,OrderAmount";
    searchCriteriaDTO.setResponseFields(responseFields);
    Call<OrderSummaryByProductResponse> call =
        service.summarizeOrdersByProductSearch(searchCriteriaDTO);
    this.startProgressDialog();
    // Called before the callback is registered, ahead of any reply being processed.
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderSummaryByProductResponse>(context) {

          @Override
          public void onResponse(Response<OrderSummaryByProductResponse> response) {
            // Closing the dialog first keeps it from staying open behind an error dialog raised in
            // processResponse.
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
