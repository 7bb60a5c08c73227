/*
 * Distributor endpoints: an edit that posts a DistributorDTO, a details lookup by id, and a
 * market-scoped list driven by SearchCriteriaDTO.
 */
package app.api;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorApi {

    @POST("distributor/edit")
    Call<BaseAddResponse> edit(@Body DistributorDTO distributorDTO);

    /**
     * The id is placed straight into the path. encoded = true skips URL-encoding, which a number
     * never needs, and a null id makes Retrofit throw IllegalArgumentException when it builds the
     * request.
     */
    @GET("distributor/{id}")
    Call<DistributorDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long distributorId);

    @POST("distributor/listByMarket")
    Call<DistributorListResponse> listByMarket(@Body SearchCriteriaDTO searchCriteria);
}
