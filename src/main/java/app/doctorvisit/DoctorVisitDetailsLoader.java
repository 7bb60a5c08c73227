/*
 * Fetches one doctor visit by id and delivers its DoctorVisitDTO to the listener. load builds the
 * call with the id, shows a progress dialog, passes the call to setApiName and enqueues it. The
 * response callback closes the dialog and hands the body to handleDetailsResponse. That method
 * checks the base response, then the data block, then the visit itself. Success sends the DTO
 * tagged with requestId. Any failure sends an ApiError with the same tag, and shows a dialog first
 * unless the failure was in transport.
 */
package app.doctorvisit;

import android.content.Context;

import app.api.DoctorVisitApi;
import exception.ApiDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DoctorVisitDetailsLoader extends BaseRetrofitService {

    public static Integer requestId = DoctorVisitDetailsLoader.class.getName().hashCode();

    public DoctorVisitDetailsLoader(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks run from the outside in: base status, then the data block ("Data"), then the visit
     * ("Details"). The first one to fail throws, so the later ones never run.
     */
    private void handleDetailsResponse(DoctorVisitDetailsResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitDetailsResponseData body = response.getData();
            if (body == null) throw new ApiDataException(apiName, "Data");
            DoctorVisitDTO dto = body.getDoctorVisit();
            if (dto == null) throw new ApiDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(dto, requestId));
        } catch (Exception e) {
            // A null HTTP body also ends here, because getData is then called on null.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }

    /**
     * The id goes into the call unchanged. It is not checked for null here.
     */
    public void load(Long doctorVisitId) {
        Retrofit client = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi apiInterface = client.create(DoctorVisitApi.class);
        Call<DoctorVisitDetailsResponse> call = apiInterface.getDoctorVisitDetails(doctorVisitId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<DoctorVisitDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The progress dialog closes on both paths before the listener is told.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onServiceResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<DoctorVisitDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }

}
