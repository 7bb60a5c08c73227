/*
 * Fetches a page of payments, optionally for one chemist and narrowed by a filter, and hands the
 * payment list to a listener. Callers call setChemistId and setFilter before request. request
 * overrides the base class method and combines those values with the base class's pageNumber and
 * recordPerPage into a PaymentListCriteriaDto. handleListResponse checks the reply, passes the
 * page data to requestNextPage, then delivers the list tagged with requestCode, or an ApiError
 * after an error dialog.
 */
package app.payment3;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.DmsPaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.ApiDataException;

import app.menu.RetrofitProvider;

import app.api.PaymentApi;

import app.lookup.PaymentType;

import app.event.EventDetails;

import util.CompareUtils;
import util.DateUtil;
import util.DialogUtils;

public class PaymentListService extends BaseRetrofitService {

  public static Integer requestCode = PaymentListService.class.getName().hashCode();
  /**
   * An EventDetails reused as the filter: its start and end dates give the range, its location
   * gives the market, its title gives the approval filter, and its notes give the payment type
   * name.
   */
  private EventDetails filter;
  private Long chemistId;

  public PaymentListService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleListResponse(DmsPaymentListResponse response) {
    try {
      handleBaseMicroServiceResponse(response);
      DmsPaymentListResponseData data = response.getData();
      if (data == null) throw new ApiDataException(apiName, "Data");
      List<PaymentDto> paymentList = data.getList();
      if (paymentList == null) throw new ApiDataException(apiName, "Details");
      // The base class receives the page data before the listener is notified of this page's list.
      requestNextPage(data);
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(paymentList, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
    }
  }

  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setFilter(EventDetails filter) {
    this.filter = filter;
  }

  @Override
  public void request() {
    Retrofit apiClient = RetrofitProvider.getMicroServiceRetrofit(context);
    PaymentApi api = apiClient.create(PaymentApi.class);
    PaymentListCriteriaDto searchCriteria = new PaymentListCriteriaDto();
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    // Copied whether or not setChemistId was called, so an unset id goes out as null.
    searchCriteria.setChemistId(chemistId);
    if (filter != null) {
      // Both dates are sent whenever a filter is present; the remaining filter fields are added
      // only when they are not null.
      searchCriteria.setFromDate(DateUtil.formatDate(filter.getStartDate()));
      searchCriteria.setToDate(DateUtil.formatDate(filter.getEndDate()));
      // The single location becomes a one-element market id list.
      if (filter.getLocation() != null)
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getLocation().getId()));
      if (filter.getTitle() != null) searchCriteria.setApprovalFilter(filter.getTitle());
      if (filter.getNotes() != null) {
        // Any other payment type leaves the return adjustment flag unset.
        boolean isReturnAdjustment = CompareUtils.isEqual(filter.getNotes(), PaymentType.RETURN_ADJUSTMENT.getName());
        if (isReturnAdjustment) searchCriteria.setReturnAdjustment(true);
        else if (CompareUtils.isEqual(filter.getNotes(), PaymentType.REGULAR_PAYMENT.getName()))
          searchCriteria.setReturnAdjustment(false);
      }
    }
    // The call is built only after every filter field has been applied to the criteria.
    Call<DmsPaymentListResponse> call = api.getPaymentList(searchCriteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new ApiCallback<DmsPaymentListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
      }

      @Override
      public void onResponse(Response<DmsPaymentListResponse> response) {
        stopProgressDialog();
        handleListResponse(response.body());
      }
    });
  }
}
