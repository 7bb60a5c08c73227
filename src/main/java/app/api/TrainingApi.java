/*
 * Training endpoints: the caller's own list and a subordinates list, which both take
 * SearchCriteriaDTO and return TrainingListResponse, plus details by id and adding a comment.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrainingApi {
    @POST("training/list")
    Call<TrainingListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @GET("training/{id}")
    Call<TrainingDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long trainingId);

    /**
     * Same request and response types as list, so only the path decides whether subordinates'
     * trainings are returned.
     */
    @POST("training/listOfSubordinates")
    Call<TrainingListResponse> listOfSubordinates(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The comment is sent as a TrainingActivityDTO and answered with BaseAddResponse.
     */
    @POST("training/comment")
    Call<BaseAddResponse> addComment(@Body TrainingActivityDTO activityDTO);
}
