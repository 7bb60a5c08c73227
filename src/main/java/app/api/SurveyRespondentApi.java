/*
 * Declares the survey respondent calls: list by filter, fetch by id, approve, add, and edit. Add
 * and edit post the same SurveyRespondentDTO and both answer with a BaseAddResponse, so only the
 * endpoint path separates creating a record from changing one.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SurveyRespondentDetailsResponse;
import com.dalveno.generic.response.SurveyRespondentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface SurveyRespondentApi {

    @POST("surveyRespondent/list")
    Call<SurveyRespondentListResponse> listSurveyRespondents(@Body SearchCriteriaDTO request);

    @GET("surveyRespondent/{id}")
    Call<SurveyRespondentDetailsResponse> getSurveyRespondentDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Approval posts an ApproveDisapproveDTO and returns a BaseApproveResponse, the same pair used
     * by the doctor visit, payment and weekend approvals.
     */
    @POST("surveyRespondent/approve")
    Call<BaseApproveResponse> approveSurveyRespondent(@Body ApproveDisapproveDTO request);

    @POST("surveyRespondent/edit")
    Call<BaseAddResponse> editSurveyRespondent(@Body SurveyRespondentDTO request);


    @POST("surveyRespondent/add")
    Call<BaseAddResponse> addSurveyRespondent(@Body SurveyRespondentDTO request);



}
