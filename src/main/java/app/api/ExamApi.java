/*
 * Declares the exam calls: listing and details, the caller's own exams, a check of whether a user
 * has any exam, and joining and answering an exam. Three calls send an access_token query
 * parameter with their other inputs. The rest take only a body or a path id.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.UserHasAnyExamResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ExamApi {

    @POST("exam/list")
    Call<ExamListResponse> listExams(@Body SearchCriteriaDTO request);

    @GET("exam/{id}")
    Call<ExamDetailsResponse> getExamDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Paging and the upcoming flag are sent as query parameters. The int and boolean values are
     * always sent, while a null access token is left out of the URL.
     */
    @GET("exam/list/myExams")
    Call<MyExamListResponse> listMyExams(@Query("access_token") String accessToken, @Query("PageNumber") int pageNumber, @Query("RecordsPerPage") int recordsPerPage, @Query("UpComing") boolean upComing);

    @GET("examRespondent/userHasAnyExam/{id}")
    Call<UserHasAnyExamResponse> checkUserHasAnyExam(@Path(value = "id", encoded = true) Long id);


    @POST("answer/submitAnswer")
    Call<BaseAddResponse> submitAnswer(@Query("access_token") String accessToken, @Body SubmitAnswerRequest request);

    @POST("answer/join")
    Call<AnswerJoinResponse> joinExam(@Query("access_token") String accessToken, @Body JoinExamRequest request);
}
