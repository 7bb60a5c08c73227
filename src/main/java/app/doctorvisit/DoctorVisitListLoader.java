/*
 * Loads one page of doctor visits matching a search and passes the list to the listener. Callers
 * first set the doctor id, an EventBooking filter and a role type, then call request. request
 * builds a SearchCriteriaDTO from those fields and the base class's pageNumber and recordPerPage.
 * It then picks a user scope from the role, asks for a fixed set of response fields in descending
 * order, and enqueues the list call. handleListResponse checks the reply, passes the page data to
 * requestNextPage, then sends the list tagged with requestId. The setters only store values, so
 * they affect a request only when called before it.
 */
package app.doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
import app.event.EventBooking;
import exception.ApiDataException;
import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;
import util.DateUtil;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorVisitListLoader extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitListLoader.class.getName().hashCode();

    /**
     * Copied into the criteria as it stands, null included.
     */
    private Long doctorId;
    /**
     * When null, request adds none of the approval, date, market, role or accompany criteria.
     */
    private EventBooking filter;
    /**
     * Defaults to 0, which falls to the last branch in request and so limits the search to the
     * current user's visits.
     */
    private int roleType = 0;

    public DoctorVisitListLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleListResponse(DoctorVisitListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitListResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            List<DoctorVisitDTO> doctorVisitList = body.getContent();
            // An empty list passes this check; only a missing list is an error.
            if (doctorVisitList == null) throw new ApiDataException(apiName, "List");
            // Runs before the listener is told, and receives the whole data block rather than just
            // the list.
            requestNextPage(body);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(doctorVisitList, requestId));
        } catch (Exception e) {
            // A null HTTP body also ends here, because getData is then called on null.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(EventBooking eventBooking) {
        this.filter = eventBooking;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public void request() {
        Retrofit client = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi apiInterface = client.create(DoctorVisitApi.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active records are requested, whatever the filter holds.
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        criteria.setDoctorId(doctorId);
        if (filter != null) {
            // EventBooking fields are reused as search values. The title becomes the approval
            // filter, createdDate the from-date and startDate the to-date, with both dates
            // formatted by DateUtil.
            criteria.setApproveFilter(filter.getTitle());
            criteria.setFromDate(DateUtil.formatDate(filter.getCreatedDate()));
            criteria.setToDate(DateUtil.formatDate(filter.getStartDate()));
            if (filter.getLocation() != null) {
                // A chosen location becomes a one-item market id list. Without a location, no
                // market list is set.
                List<Long> locationList = Collections.singletonList(filter.getLocation().getId());
                criteria.setMarketIdList(locationList);
            }
            // The provider's id is sent as the user role id, and the payment's value as the
            // accompany flag. Each is set only when present.
            if (filter.getProvider() != null)
                criteria.setUserRoleId(filter.getProvider().getId());
            if (filter.getPayment() != null)
                criteria.setWithAccompany(filter.getPayment().getValue());
        }
        // 4 and 5: subordinates only; 1: no user filter; others: the current user's visits
        if (roleType == 4 || roleType == 5) {
            // Roles 4 and 5 set only the subordinates flag; userId stays unset.
            criteria.setSubOrdinatesOnly(true);
        } else if (roleType == 1) {
            // Role 1 explicitly clears both the user id and the subordinates flag, so neither
            // scope is applied.
            criteria.setUserId(null);
            criteria.setSubOrdinatesOnly(null);
        } else {
            // Example: with roleType left at 0, or set to 2, this branch fills userId from
            // NetworkUtil.getUserId(context) and leaves the subordinates flag unset.
            criteria.setUserId(NetworkUtil.getUserId(context));
        }
        // This sets only the direction; the field to sort on is not set here.
        criteria.setSortOrder("desc");
        // Lists the nested parts each visit should carry, with a parent's sub-fields in
        // parentheses, for example Doctor(Id,Name,DoctorBrandList(...)). Callers that read a field
        // left out of this string get nothing for it.
        criteria.setResponseFields("" +
                "Id," +
                "Doctor(Id,Name,DoctorBrandList(Id,ProductBrand(Id,Name))),Institute(Id,Name)," +
                "User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank)))," +
                "VisitedAt,ScheduledOn,Shift(Id,Name),Market(Id,Name),Chamber(Id,Name)," +
                "IsApproved,Remarks,AccompanyWithList(Id,User(Id,Name))," +
                "DetailList(Id,PromotionType,Brand(Id,Name),Product(Id,Name),Quantity,DoctorVisitType(Id,Name))," +
                "PromisedBrandList(Id,Brand(Id,Name))");
        Call<DoctorVisitListResponse> call = apiInterface.listDoctorVisits(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorVisitListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failure closes the dialog and reports an ApiError without showing an
                // error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<DoctorVisitListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }

}
