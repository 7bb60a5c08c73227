/*
 * Fetches the caller's answer paper for one exam with GET, passing the access token and the exam
 * id as query parameters.
 */
package app.api;

import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExamResultApi {

    @GET("result/myAnswerPaper")
    Call<ExamResultMyAnswerPaperResponse> getMyAnswerPaper(@Query("access_token") String accessToken, @Query("ExamId") Long examId);

}
