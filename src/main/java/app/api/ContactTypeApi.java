/*
 * Declares the Retrofit call that posts search criteria to contactType/list and gets back the
 * matching contact types in one list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactTypeApi {
    @POST("contactType/list")
    Call<ContactTypeListResponse> listContactTypes(@Body SearchCriteriaDTO dto);
}
