/*
 * Lists prescription types by posting a SearchCriteriaDTO filter to prescriptionType/list, and
 * returns a deferred Retrofit Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrescriptionTypeApi {
    @POST("prescriptionType/list")
    Call<PrescriptionTypeListResponse> listPrescriptionTypes(@Body SearchCriteriaDTO request);

}
