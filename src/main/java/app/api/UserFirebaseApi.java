/*
 * Retrofit endpoints that register and remove a user's Firebase info. Both post the same
 * UserFirebaseInfoDTO, and deleteToken returns an approve-style response.
 */
package app.api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserFirebaseApi {
    @POST("userFirebaseInfo/add")
    Call<BaseAddResponse> addFirebaseInfo(@Body UserFirebaseInfoDTO input);

    @POST("userFirebaseInfo/deleteToken")
    Call<BaseApproveResponse> deleteToken(@Body UserFirebaseInfoDTO input);
}
