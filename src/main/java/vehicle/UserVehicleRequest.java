package vehicle;

import android.content.Context;

import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.response.BaseListResponseData;
import com.dalveno.generic.response.UserVehicleListResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;
import com.dalveno.seliconPlus.dblHealthCare.R;

import retrofit2.Call;
import retrofit2.Response;

import app.api.UserVehicleApi;
import app.menu.RetrofitProvider;
import exception.ApiDataException;
import util.DialogUtils;

/**
 * Loads the subordinates' vehicle requests of the criteria's status.
 */
public class UserVehicleRequest extends BaseRetrofitService {

    /**
     * Derived from the class name, so it is the same for every instance. A shared listener uses it
     * to tell this reply from others.
     */
    public static Integer requestId = UserVehicleRequest.class.getName().hashCode();

    private UserVehicleSearchCriteriaDTO dto;

    public UserVehicleRequest(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void load(UserVehicleSearchCriteriaDTO dto) {
        // request() reads dto, so it must be set before the call.
        this.dto = dto;
        request();
    }

    @Override
    public void request() {
        // Goes through the microservice Retrofit, not the default one.
        Call<UserVehicleListResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(UserVehicleApi.class).listSubordinateVehicles(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<UserVehicleListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The listener is always answered, here with an ApiError, so it can end its
                // loading state.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
            }

            @Override
            public void onResponse(Response<UserVehicleListResponse> response) {
                stopProgressDialog();
                // A null body also throws in handleResponse and ends in its catch.
                handleResponse(response.body());
            }
        });
    }

    private void handleResponse(UserVehicleListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseListResponseData<Object> data = response.getData();
            // Missing data or list counts as an error. An empty list passes through.
            if (data == null) throw new ApiDataException(apiName, "Data");
            if (data.getContent() == null) throw new ApiDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(data.getContent(), requestId));
        } catch (Exception e) {
            // The dialog shows before the listener gets the error. The message may be null.
            DialogUtils.showDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
