/*
 * Fetches a user's tour plan info in a single call, with each plan's nested chemist, doctor,
 * accompany and start/end point lists, optionally narrowed by month or day. The caller sets date,
 * dateMode, variant and userId as needed, then calls request(). The settings are read while the
 * criteria are built, so later changes affect only later calls. handleResponse checks the data and
 * the tour plan info, then delivers either the info or, for variant 2, the whole response data.
 * There is no paging: each request() sends one call.
 */
package tour.plan;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourPlanInfoDTO;
import com.dalveno.generic.response.TourPlanListV2Response;
import com.dalveno.generic.response.TourPlanListV2ResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.Call;

import java.util.Calendar;

import exception.ApiDataException;

import app.menu.RetrofitProvider;
import app.menu.NetworkUtil;

import app.api.TourPlanService;

import util.DialogUtils;
import util.DateUtil;

public class TourPlanListV2Request extends BaseRetrofitService {

    public static Integer requestId = TourPlanListV2Request.class.getName().hashCode();
    private Calendar date;
    /**
     * Only 2 changes the result; every other value, including the default 0, delivers the tour
     * plan info.
     */
    private int variant = 0;
    /**
     * Defaults to 0, which filters by month once a date is set; values outside 0 to 4 leave no
     * date filter.
     */
    private int dateMode;
    private Long userId;

    public TourPlanListV2Request(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    public void setDateMode(int dateMode) {
        this.dateMode = dateMode;
    }

    /**
     * A null here makes request() fall back to NetworkUtil.getUserId(context).
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        TourPlanService service = retrofit.create(TourPlanService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Read into a local so the field stays null and the fallback is applied again on every
        // call.
        Long userId = this.userId == null ? NetworkUtil.getUserId(context) : this.userId;
        searchCriteriaDTO.setUserId(userId);
        if (date != null) {
            // modes 1, 3 and 0 filter by month, 2 by a single day, 4 clears the date range
            switch (dateMode) {
                case 1:
                case 3:
                case 0:
                    // Zero-based Calendar month plus one: a July date gives 6 + 1 = 7, sent with
                    // its year so the filter names a single month.
                    searchCriteriaDTO.setMonth(date.get(Calendar.MONTH) + 1);
                    searchCriteriaDTO.setYear(date.get(Calendar.YEAR));
                    break;
                case 2:
                    // The same formatted day as both bounds, so the range covers one day only.
                    searchCriteriaDTO.setFromDate(DateUtil.formatDate(date));
                    searchCriteriaDTO.setToDate(DateUtil.formatDate(date));
                    break;
                case 4:
                    searchCriteriaDTO.setFromDate(null);
                    searchCriteriaDTO.setToDate(null);
                    break;
            }
        }
        // Asks for each plan's chemist, doctor (with degrees), accompany-with and start/end point
        // lists alongside the plan's own fields, all inside TourPlanList.
        searchCriteriaDTO.setResponseFields(
                "TourPlanList(Id,TourDate,Market(Id,Name),TourType(Id,Name),PlaceOfWork,Shift(Id,Name),TourPurpose(Id,Purpose),Note,IsApproved," +
                        "ChemistList(Id,Name,Code,Address,Image)," +
                        "DoctorList(Id,Name,Code,DoctorDegreeList(Id,Degree(Id,Name)))," +
                        "AccompanyWithList(Id,TourDate,Shift(Id,Name),AccompanyWith(Id,Name,Code,Designation))," +
                        "StartEndPointList(Id,TourDate,StartDoctor(Id,Name,Code),StartChemist(Id,Name,Code,Image),EndDoctor(Id,Name,Code),EndChemist(Id,Name,Code))");
        Call<TourPlanListV2Response> call = service.getTourPlanListV2(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        // The callback runs after request() has returned; the progress dialog stays up until one
        // of the two paths below stops it.
        call.enqueue(new ApiCallback<TourPlanListV2Response>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
                }
            }

            @Override
            public void onResponse(Response<TourPlanListV2Response> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(TourPlanListV2Response body) {
        try {
            handleBaseResponse(body);
            TourPlanListV2ResponseData data = body.getData();
            if (data == null) {
                throw new ApiDataException(apiName, "Data");
            }
            TourPlanInfoDTO info = data.getTourPlanInfo();
            if (info == null) {
                // The info is required even for variant 2, so a reply without it fails although
                // the caller asked for the whole data.
                throw new ApiDataException(apiName, "Details");
            }
            // variant 2 delivers the whole response data instead of the tour plan info
            Object result = variant == 2 ? data : info;
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(result, requestId));
            }
        } catch (Exception e) {
            // All failures share one path: an error dialog with the exception's message, then an
            // ApiError to the listener under requestId.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }
}
