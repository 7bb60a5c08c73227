/*
 * Assigns a speciality to a doctor through the doctor API and reports the id the server returns. A
 * caller stores the doctor id and speciality id with the setters and then calls request. request
 * builds the request DTO and enqueues the call behind a progress dialog. handleAddResponse applies
 * the base response check and insists on a data block with a non-null id. It then passes that id,
 * or an ApiError, to the listener tagged with requestId.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.UpdateDoctorSpecialityRequestDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import app.api.DoctorApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.ApiDataException;

public class UpdateDoctorSpeciality extends BaseRetrofitService {

    /**
     * Identifies this service's replies to a listener shared with other services; it is the class
     * name's hash.
     */
    public static Integer requestId = UpdateDoctorSpeciality.class.getName().hashCode();

    /**
     * Both ids persist across requests, so a second request call resends the same pair unless a
     * setter replaces one.
     */
    private Long doctorId;
    private Long specialityId;


    public UpdateDoctorSpeciality(
            Context context,
            RetrofitResponseListener retrofitResponseListener
    ) {
        super(context, retrofitResponseListener);
    }

    /**
     * Both setters must run before request; they store values only and send nothing.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }

    @Override
    public void request() {
        // If either id is null the method returns quietly: no request, no dialog and no listener
        // callback.
        if (doctorId == null || specialityId == null) {
            return;
        }
        // Built on the general Retrofit client, matching the other doctor services rather than the
        // allowance ones.
        Retrofit apiClient = RetrofitProvider.getRetrofit(context);
        DoctorApi apiService = apiClient.create(DoctorApi.class);
        // prepare request
        UpdateDoctorSpecialityRequestDto requestDto = new UpdateDoctorSpecialityRequestDto();
        requestDto.setDoctorId(doctorId);
        requestDto.setSpecialityId(specialityId);
        // The DTO carries exactly the two stored ids and is sent through updateDoctorSpeciality.
        Call<BaseAddResponse> call = apiService.updateDoctorSpeciality(requestDto);
        // start progress dialog
        startProgressDialog();
        // Runs before enqueue so apiName is set before the asynchronous handler can throw with it.
        setApiName(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Both callbacks close the dialog first, so it cannot outlive the request.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onResponse(
                                    new ServiceResponse(new ApiError(), requestId)
                            );
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        // Retrofit yields a null body for unsuccessful HTTP statuses; the
                        // handler's catch then turns the null dereference into an error.
                        handleAddResponse(response.body());
                    }
                }
        );
    }

    private void handleAddResponse(BaseAddResponse baseAddResponse) {
        try {
            handleBaseResponse(baseAddResponse);
            BaseAddResponseData baseAddResponseData = baseAddResponse.getData();
            // "Data" marks a missing data block and "Details" a missing id, so the dialog says
            // which part was absent.
            if (baseAddResponseData == null) {
                throw new ApiDataException(apiName, "Data");
            }
            Long id = baseAddResponseData.getId();
            if (id == null) {
                throw new ApiDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // On success the listener gets the returned id as a Long; an ApiError payload
                // means the update did not go through.
                retrofitResponseListener.onResponse(new ServiceResponse(id, requestId));
            }
        } catch (Exception ex) {
            // Each failure is shown in an error dialog and then reported to the listener as
            // exactly one ApiError.
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }
        }
    }

}
