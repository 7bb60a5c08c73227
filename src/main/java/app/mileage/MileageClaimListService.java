/*
 * Fetches a page of mileage claims that match an optional filter and hands the claim list to a
 * listener. Callers call setFilter and setDateRangeMode first. request, which overrides the base
 * class method, reads those values with the base class's pageNumber and recordPerPage to build a
 * SearchCriteriaDTO. handleListResponse checks the reply, passes the page data to requestNextPage,
 * then delivers the list tagged with requestCode, or an ApiError after an error dialog.
 */
package app.mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MileageClaimListResponse;
import com.dalveno.generic.response.MileageClaimListResponseData;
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
import java.util.Collections;
import java.util.List;

import exception.ApiDataException;

import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;

import app.api.MileageClaimApi;

import app.event.MileageClaimApprovalRequest;

import util.DateUtil;
import util.DialogUtils;

public class MileageClaimListService extends BaseRetrofitService {

  public static Integer requestCode = MileageClaimListService.class.getName().hashCode();
  /**
   * Controls both how dates are widened and whose claims are listed. The default of 0 widens the
   * date to a period and sends the current user's id. Mode 1 keeps the single day, and modes 4 and
   * 5 widen the date and set subOrdinatesOnly instead of userId.
   */
  private int dateRangeMode;
  /**
   * When null, request sends no approval, date or market criteria, but the user or subordinate
   * rule still applies.
   */
  private MileageClaimApprovalRequest filter;

  public MileageClaimListService(final Context context, final RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void handleListResponse(MileageClaimListResponse response) {
    try {
      handleBaseResponse(response);
      MileageClaimListResponseData responseData = response.getData();
      if (responseData == null) throw new ApiDataException(apiName, "Data");
      List<MileageClaimDTO> mileageClaimList = responseData.getContent();
      if (mileageClaimList == null) throw new ApiDataException(apiName, "Details");
      // The base class receives the page data before the listener is notified of this page's list.
      requestNextPage(responseData);
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(mileageClaimList, requestCode));
    } catch (Exception e) {
      DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
    }
  }

  public void setFilter(MileageClaimApprovalRequest filter) {
    this.filter = filter;
  }

  public void setDateRangeMode(int dateRangeMode) {
    this.dateRangeMode = dateRangeMode;
  }

  @Override
  public void request() {
    Retrofit apiClient = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    // Only active claims are requested, whatever the filter.
    dto.setActive(true);
    dto.setPageNumber(pageNumber);
    dto.setRecordsPerPage(recordPerPage);
    if (filter != null) {
      dto.setApproveFilter(filter.getApproveFilter());
      // Both ends start from the same selected date. In mode 1 the range is that single day, so
      // fromDate and toDate are both the formatted selected date.
      Calendar fromDate = filter.getDate();
      Calendar toDate = filter.getDate();
      // Mode 1 keeps the selected day; other modes widen it to a period.
      if (dateRangeMode != 1) {
        fromDate = DateUtil.getPeriodStart(fromDate);
        toDate = DateUtil.getPeriodEnd(toDate);
      }
      dto.setFromDate(DateUtil.formatDate(fromDate));
      dto.setToDate(DateUtil.formatDate(toDate));
      // The single selected market becomes a one-element id list; with no market the id list is
      // left unset.
      if (filter.getMarket() != null)
        dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
    }
    // Modes 4 and 5 list subordinates' claims instead of the current user's.
    if (dateRangeMode == 4 || dateRangeMode == 5)
      dto.setSubOrdinatesOnly(true);
    else
      dto.setUserId(NetworkUtil.getUserId(context));
    // Names the fields the server is asked to return, with the nested fields of user, market,
    // transport and the approval list in parentheses.
    dto.setResponseFields("Id,User(Id,Name,Code),Market(Id,Name),ClaimDate,Mileage,Expense,MeterReading,MeterImage,Note,Transport(Id,Name),IsApproved,CanApprove,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)");
    MileageClaimApi api = apiClient.create(MileageClaimApi.class);
    Call<MileageClaimListResponse> call = api.list(dto);
    // The progress dialog is shown only after the criteria are complete; both callbacks below
    // dismiss it.
    startProgressDialog();
    setApiName(call);
    call.enqueue(new ApiCallback<MileageClaimListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestCode));
      }

      @Override
      public void onResponse(Response<MileageClaimListResponse> response) {
        stopProgressDialog();
        handleListResponse(response.body());
      }
    });
  }
}
