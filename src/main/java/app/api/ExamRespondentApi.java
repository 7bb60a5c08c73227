/*
 * Declares the exam respondent calls: list by a SearchCriteriaDTO filter, fetch one by id with
 * GET, add, and edit. Add and edit post a SurveyRespondentDTO, the same body type the survey
 * respondent calls use.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyRespondentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;

public interface ExamRespondentApi {

    @POST("examRespondent/list")
    Call<ExamRespondentListResponse> listExamRespondents(@Body SearchCriteriaDTO request);

    /**
     * The id goes into the path without encoding, and a null id fails when the request is created.
     */
    @GET("examRespondent/{id}")
    Call<ExamRespondentDetailsResponse> getExamRespondentDetails(@Path(value = "id", encoded = true) Long id);

    @POST("examRespondent/edit")
    Call<BaseAddResponse> editExamRespondent(@Body SurveyRespondentDTO request);

    @POST("examRespondent/add")
    Call<BaseAddResponse> addExamRespondent(@Body SurveyRespondentDTO request);
}
