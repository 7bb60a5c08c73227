/*
 * Declares Retrofit utility calls: two multipart uploads of one file part, one of them with a type
 * segment in the path, and a GET of the server's actuator info.
 */
package app.api;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UtilityApi {
	@Multipart
	@POST("utility/upload")
	Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part file);

	/**
	 * The type string is URL-encoded into the path by default; for example, "a b" becomes
	 * utility/upload/a%20b.
	 */
	@Multipart
	@POST("utility/upload/{type}")
	Call<BaseAddResponse> uploadTypedFile(@Path("type") String type, @Part MultipartBody.Part file);

	/**
	 * A GET with no arguments that returns a CheckResponse.
	 */
	@GET("actuator/info")
	Call<CheckResponse> getActuatorInfo();
}
