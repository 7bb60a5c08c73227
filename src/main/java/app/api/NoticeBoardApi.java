/*
 * Declares Retrofit calls for the notice board: a criteria search, a fetch by id, and a check for
 * updates.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NoticeBoardApi {
    @POST("noticeBoard/list")
    Call<NoticeBoardListResponse> listNoticeBoards(@Body SearchCriteriaDTO dto);

    @GET("noticeBoard/{id}")
    Call<NoticeBoardDetailsResponse> getNoticeBoard(@Path(value = "id", encoded = true) Long id);

    /**
     * Sends no parameters and no body, so the whole result comes back in the has-update response
     * type.
     */
    @GET("noticeBoard/hasUpdate")
    Call<NoticeBoardHasUpdateResponse> checkNoticeBoardUpdate();
}
