package app.api;

import com.dalveno.generic.response.OAuthTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Both methods post form-encoded fields to the same "oauth/token" path and differ only in the
 * fields sent.
 */
public interface OAuthTokenApi {
    /**
     * @param authorization authorization header
     * @param grantType     grant type
     * @param refreshToken  refresh token
     * @return auth token response
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuthTokenResponse> refreshToken(
            @Header("Authorization") String authorization,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken
    );

    /**
     * Login with username and password
     *
     * @param authorization     authorization header
     * @param grantType         grant type
     * @param username          user name
     * @param password          password
     * @param clientType        client type
     * @param clientUuid        client uuid
     * @param os                operating system
     * @param osVersion         operating system version
     * @param appVersion        app version
     * @param appVersionName    app version name
     * @param deviceInfoEncoded encoded device info
     * @return auth token response
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<OAuthTokenResponse> passwordLogin(
            @Header("Authorization") String authorization,
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password,
            @Field("client_type") String clientType,
            @Field("client_uuid") String clientUuid,
            @Field("os") String os,
            @Field("os_version") String osVersion,
            @Field("app_version") String appVersion,
            @Field("app_version_name") String appVersionName,
            @Field("device_info") String deviceInfoEncoded
    );
}
