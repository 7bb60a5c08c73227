/*
 * Endpoints for the quavoLor records: a criteria list, details by id, approve, and add and edit
 * that post the same QuavoLorDTO. Add and edit both return BaseAddResponse, so only the path
 * separates create from update.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuavoLorApi {
    @POST("quavoLor/list")
    Call<QuavoLorListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @GET("quavoLor/{id}")
    Call<QuavoLorDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long quavoLorId);

    /**
     * Approve here posts an ApproveDTO, not the ApproveDisapproveDTO taken by the attendance and
     * distributor approve calls.
     */
    @POST("quavoLor/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDTO approveDTO);

    @POST("quavoLor/edit")
    Call<BaseAddResponse> edit(@Body QuavoLorDTO quavoLorDTO);

    @POST("quavoLor/add")
    Call<BaseAddResponse> add(@Body QuavoLorDTO dto);
}
