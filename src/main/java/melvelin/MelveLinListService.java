package melvelin;

import android.content.Context;

import app.api.MelveLinApi;
import app.menu.RetrofitProvider;

import util.CompareUtils;

import com.dalveno.generic.dto.melveLin.MelveLinDTO;
import com.dalveno.generic.dto.melveLin.MelveLinListRequestDTO;
import com.dalveno.generic.response.MelveLinListResponse;
import com.dalveno.generic.response.MelveLinListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiError;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ServiceResponse;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Service responsible for network requests to fetch a list of MelveLin records.
 *
 * <p>This service extends {@link BaseRetrofitService} and interacts with the {@link MelveLinApi}
 * endpoints using Retrofit. It provides several methods for different levels of filtering:</p>
 *
 * <ul>
 *   <li>{@link #fetchByKey(String)}: Searches for markets matching a text key.</li>
 *   <li>{@link #fetchByDistrict(String, Long)}: Searches markets within a specific district.</li>
 *   <li>{@link #fetchByDistrictThana(String, Long, Long)}: Searches markets within a specific thana.</li>
 * </ul>
 *
 * <p>Upon a successful response, it notifies the listener with a {@link List} of {@link MelveLinDTO}.</p>
 *
 * @see BaseRetrofitService
 */
public class MelveLinListService extends BaseRetrofitService {

    /** Unique identifier for this service's request. */
    public static Integer requestId = MelveLinListService.class.getName().hashCode();

    /**
     * All three fetch methods share one listener and one requestId, so overlapping calls cannot be
     * told apart by the caller.
     */
    public MelveLinListService(Context context, RetrofitResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Builds the base request DTO with the first page of 50 records and the active filter.
     *
     * @param key The text search key.
     * @return A configured {@link MelveLinListRequestDTO}.
     */
    private MelveLinListRequestDTO buildRequest(String key) {
        // Only the first page is requested, so at most 50 matches are ever returned and no further
        // pages are fetched.
        MelveLinListRequestDTO request = new MelveLinListRequestDTO();
        request.setPageNumber(0);
        request.setRecordsPerPage(50);
        request.setActiveFilter(true);
        request.setSearchKey(CompareUtils.prepareSearchKey(key));
        return request;
    }

    /**
     * Fetches active markets matching a specified text key.
     *
     * @param key The text search key.
     */
    public void fetchByKey(String key) {
        // Uses the microservice Retrofit instance, unlike the other services here.
        enqueue(getApi().list(buildRequest(key)));
    }

    /**
     * Fetches active markets within a specific district matching a text key.
     *
     * @param key The text search key.
     * @param districtId The ID of the selected district.
     */
    public void fetchByDistrict(String key, Long districtId) {
        MelveLinListRequestDTO request = buildRequest(key);
        // A null districtId is passed through as is; the endpoint decides how to treat it.
        request.setDistrictId(districtId);
        enqueue(getApi().listByDistrict(request));
    }

    /**
     * Fetches active markets within a specific thana matching a text key.
     *
     * @param key The text search key.
     * @param districtId The ID of the parent district.
     * @param thanaId The ID of the selected thana.
     */
    public void fetchByDistrictThana(String key, Long districtId, Long thanaId) {
        MelveLinListRequestDTO request = buildRequest(key);
        request.setDistrictId(districtId);
        request.setThanaId(thanaId);
        enqueue(getApi().listByThana(request));
    }

    /**
     * Shared Retrofit call enqueuer.
     * <p>Shows the progress dialog, sets the API name and binds an {@link ApiCallback}
     * that routes successes and failures to the listener.</p>
     *
     * @param call The Retrofit call object.
     */
    private void enqueue(Call<MelveLinListResponse> call) {
        // Progress is stopped in both callbacks; a new call while one is pending starts a second
        // dialog cycle.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new ApiCallback<MelveLinListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                notifyError();
            }

            @Override
            public void onResponse(Response<MelveLinListResponse> response) {
                stopProgressDialog();
                handleMelveLinList(response.body());
            }
        });
    }

    private MelveLinApi getApi() {
        return RetrofitProvider.getMicroServiceRetrofit(context).create(MelveLinApi.class);
    }

    private void handleMelveLinList(MelveLinListResponse response) {
        try {
            // The microservice variant of the base check is used, matching the microservice
            // Retrofit instance from getApi.
            handleBaseMicroServiceResponse(response);
            MelveLinListResponseData data = response.getData();
            // Unlike the other list services, a missing data block or list is not an error: the
            // listener gets an empty list.
            List<MelveLinDTO> list = (data == null) ? null : data.getContent();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ServiceResponse(list, requestId));
            }
        } catch (Exception ex) {
            notifyError();
        }
    }

    /**
     * Shared by network failure and parse failure so both report identically.
     */
    private void notifyError() {
        if (retrofitResponseListener != null) {
            retrofitResponseListener.onResponse(new ServiceResponse(new ApiError(), requestId));
        }
    }
}
