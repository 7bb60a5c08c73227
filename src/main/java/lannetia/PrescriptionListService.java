/*
 * Loads one page of prescriptions through PrescriptionApi.listPrescriptions and delivers the page
 * data to a RetrofitResponseListener. Before calling request(), the caller sets a doctor id, an
 * approval filter and a scope. request() copies these into a SearchCriteriaDTO, adds the inherited
 * paging values and a fixed field list, then enqueues the call behind the progress dialog. The
 * response is checked in handleListResponse. The listener receives either the data or an ApiError,
 * both tagged with requestCode.
 */
package lannetia;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionListResponseData;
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

import app.menu.NetworkUtil;
import app.menu.RetrofitProvider;

import app.api.PrescriptionApi;

import app.event.PrescriptionApprovalRequest;

import util.DateUtil;
import util.DialogUtils;
import exception.ApiDataException;

public class PrescriptionListService extends BaseRetrofitService {
    // RequestCode
    public static Integer requestCode = PrescriptionListService.class.getName().hashCode();

    /**
     * Always copied into the criteria, whether or not it was set. Leaving it unset sends a null
     * doctor id.
     */
    private Long doctorId;
    /**
     * Starts at 0, which falls into the current-user branch of request(). Only the values 1, 3 and
     * 4 take a different path.
     */
    private int scope = 0;
    private PrescriptionApprovalRequest filter;

    /**
     * Constructor
     *
     * @param context
     * @param retrofitResponseListener
     */
    public PrescriptionListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle API response
     *
     * @param response
     */
    private void handleListResponse(PrescriptionListResponse response) {
        try {
            // Runs inside the try, so failures from it, or from a null body reaching getData(),
            // end up as an ApiError sent to the listener.
            handleBaseResponse(response);
            PrescriptionListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            // This response keeps its rows in content, not in a list. A null content is rejected
            // under the label "List"; an empty content passes through.
            if (responseData.getContent() == null) {
                throw new ApiDataException(apiName, "List");
            }
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse serviceResponse = new ServiceResponse(responseData, requestCode);
                retrofitResponseListener.onServiceResponse(serviceResponse);
            }
        } catch (Exception ex) {
            // Validation errors show a dialog here. Network failures in onFailure only notify the
            // listener.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify event listener
            if (retrofitResponseListener != null) {
                ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                retrofitResponseListener.onServiceResponse(errResponse);
            }
        }
    }

    /**
     * Setters
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(PrescriptionApprovalRequest filter) {
        this.filter = filter;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    @Override
    public void request() {
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // pageNumber and recordPerPage are state held by BaseRetrofitService. The page that is
        // fetched is whatever those fields hold at the moment request() runs.
        criteriaDTO.setPageNumber(pageNumber);
        criteriaDTO.setRecordsPerPage(recordPerPage);
        // doctor
        criteriaDTO.setDoctorId(doctorId);
        // filter
        if (filter != null) {
            // This filter type adds user role but has no market level, which sets it apart from
            // the calendar filters.
            criteriaDTO.setApproveFilter(filter.getApproveFilter());
            criteriaDTO.setFromDate(DateUtil.format(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtil.format(filter.getToDate()));
            if (filter.getMarket() != null) {
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getPrescriptionType() != null) {
                criteriaDTO.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
            if (filter.getUserRole() != null) {
                criteriaDTO.setUserRoleId(filter.getUserRole().getId());
            }
        }
        // scope 3 and 4: subordinates only; scope 1: no user and no subordinate flag; otherwise the current user
        if (scope == 3 || scope == 4) {
            // In this branch the user id is never set; only the subordinate flag is.
            criteriaDTO.setSubOrdinatesOnly(true);
        } else if (scope == 1) {
            // Both fields are cleared explicitly, so the request carries neither a user id nor the
            // subordinate flag.
            criteriaDTO.setUserId(null);
            criteriaDTO.setSubOrdinatesOnly(null);
        } else {
            // Example: the default scope 0, or scope 2, lands here and sends the id that
            // NetworkUtil returns for this context.
            Long userId = NetworkUtil.getUserId(context);
            criteriaDTO.setUserId(userId);
        }
        criteriaDTO.setSortOrder("desc");
        // Requests the nested user, doctor, institute, chamber and forwarding data, plus the
        // per-record flags CanEdit, Forwarded, CanApprove and IsApproved.
        criteriaDTO.setResponseFields("Id,CapturedAt,Image,"
                + "Market,PrescriptionType,"
                + "User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),"
                + "Doctor(Id,Code,Name,DoctorDesignation,DoctorDegreeList(Id,Degree(Id,Name))),"
                + "Institute(Id,Name),"
                + "Chamber(Id,Name),"
                + "PrescriptionType(Id,Name),"
                + "DetailList(Product(Name),),ForwardList(Id,Index,ForwardedBy(Id,Index)),"
                + "Institute(Id,Name),"
                + "RejectReason,ForwardedBy(Id,Name,Code),"
                + "CanEdit,Forwarded,CanApprove,IsApproved");
        Call<PrescriptionListResponse> call = apiClient.create(PrescriptionApi.class).listPrescriptions(criteriaDTO);
        // show progress dialog
        startProgressDialog();
        // set API name
        setApiName(call);
        // asynchronous request
        call.enqueue(new ApiCallback<PrescriptionListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before notifying, so an error response never leaves it on
                // screen.
                stopProgressDialog();
                // notify event listener
                if (retrofitResponseListener != null) {
                    ServiceResponse errResponse = new ServiceResponse(new ApiError(), requestCode);
                    retrofitResponseListener.onServiceResponse(errResponse);
                }
            }

            @Override
            public void onResponse(Response<PrescriptionListResponse> response) {
                // A non-success reply gives a null body, and handleListResponse turns that into an
                // ApiError.
                stopProgressDialog();
                // handle response
                handleListResponse(response.body());
            }
        });
    }

}
