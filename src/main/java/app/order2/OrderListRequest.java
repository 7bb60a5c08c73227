/*
 * Loads one page of orders matching a search and passes either the order list or the whole page
 * data to a RetrofitResponseListener. The setters store the filter, chemist, user role and result
 * shape in fields. request() reads those fields together with the inherited page number and page
 * size, builds a SearchCriteriaDTO and enqueues the call. processResponse validates the reply and
 * calls requestNextPage with the page data before the listener is called. Network failures and
 * invalid replies both produce an ApiError under the same requestCode.
 */
package app.order2;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.Collections;
import java.util.List;

import app.api.OrderApi;
import app.event.OrderApprovalRequest;
import exception.ApiDataException;
import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;

import util.DateUtil;
import util.DialogUtils;

public class OrderListRequest extends BaseRetrofitService {

  /**
   * The class name's hash serves as this request's identifier in every result sent to the
   * listener.
   */
  public static Integer requestCode = OrderListRequest.class.getName().hashCode();
  /**
   * Optional. When null, request() adds no approval, date or market constraints.
   */
  private OrderApprovalRequest filter;
  private boolean returnFullResponse;
  /**
   * Starts at 0, so unless setUserRole picks role 4 or 5 the search is limited to the current
   * user.
   */
  private int userRole = 0;
  /**
   * Passed to the search as is, even when null, so set it before request() to narrow results to
   * one chemist.
   */
  private Long chemistId;

  public OrderListRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * process response after retrieving data from API
   *
   * @param response API response
   */
  private void processResponse(OrderListResponse response) {
    try {
      handleBaseResponse(response);
      OrderListResponseData data = response.getData();
      if (data == null) {
        throw new ApiDataException(this.apiName, "Data");
      }
      // The content list must exist even when the caller asked for the full response, so a reply
      // without it fails either way.
      List<OrderDTO> detailsList = data.getContent();
      if (detailsList == null) {
        throw new ApiDataException(this.apiName, "Details");
      }
      // request next page data
      requestNextPage(data);
      // The flag is read at reply time, so changing it while a call is in flight affects how that
      // call is reported.
      if (returnFullResponse) {
        // success callback with full response data
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ServiceResponse(data, requestCode));
        }
      } else {
        // success callback
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onResult(new ServiceResponse(detailsList, requestCode));
        }
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      //failure callback
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onResult(new ServiceResponse(new ApiError(), requestCode));
      }
    }
  }

  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  /**
   * @param filter request for filter criteria when retrieving list of order
   */
  public void setFilter(OrderApprovalRequest filter) {
    this.filter = filter;
  }

  /**
   * @param returnFullResponse true: return the whole response data<br>
   *     false: return only the list of orders
   */
  public void setReturnFullResponse(boolean returnFullResponse) {
    this.returnFullResponse = returnFullResponse;
  }

  /**
   * @param userRole user role
   */
  public void setUserRole(int userRole) {
    this.userRole = userRole;
  }

  @Override
  public void request() {
    OrderApi service = RetrofitProvider.getApiClient(context).create(OrderApi.class);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    // Only active orders are requested.
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setPageNumber(this.pageNumber);
    searchCriteriaDTO.setRecordsPerPage(this.recordPerPage);
    searchCriteriaDTO.setChemistId(chemistId);
    if (this.filter != null) {
      searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
      searchCriteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
      searchCriteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
      if (filter.getMarket() != null) {
        // Only one market can be filtered on. For example, a market with id 12 becomes the list
        // [12].
        searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }

    // roles 4 and 5 list orders placed by others instead of the current user's own
    if (userRole == 4 || userRole == 5) {
      searchCriteriaDTO.setByOthers(true);
    } else {
      // Other roles, including the default 0, see only orders tied to the user id NetworkUtil
      // returns for this context.
      searchCriteriaDTO.setUserId(NetworkUtil.getUserId(context));
    }
    // Results come back in descending order.
    searchCriteriaDTO.setSortOrder("desc");

    // A comma-separated list of the fields the reply should carry, with nested fields in
    // parentheses, such as the chemist's Id and Name.
    String responseFields =
        "Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),CreatedAt,IsApproved,ApprovalList(Id),TotalAmount,HasCampaign,CanApprove";
    searchCriteriaDTO.setResponseFields(responseFields);
    Call<OrderListResponse> call = service.listOrders(searchCriteriaDTO);
    this.startProgressDialog();
    this.setApiName(call);
    call.enqueue(
        new ApiCallback<OrderListResponse>(context) {

          @Override
          public void onResponse(Response<OrderListResponse> response) {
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
