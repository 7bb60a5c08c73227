/*
 * Posts a SearchCriteriaDTO to ixvoTix/list and returns an IxvoTixListResponse through
 * listDailyShifts.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IxvoTixApi {
    @POST("ixvoTix/list")
    Call<IxvoTixListResponse> listDailyShifts(@Body SearchCriteriaDTO request);
}
