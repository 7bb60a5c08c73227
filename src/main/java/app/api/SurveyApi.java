/*
 * Reads surveys in two ways: a list filtered by a posted SearchCriteriaDTO, and one survey's
 * details fetched with GET, with its id placed in the path without encoding.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface SurveyApi {

    @POST("survey/list")
    Call<SurveyListResponse> listSurveys(@Body SearchCriteriaDTO request);

    @GET("survey/{id}")
    Call<SurveyDetailsResponse> getSurveyDetails(@Path(value = "id", encoded = true) Long id);
}
