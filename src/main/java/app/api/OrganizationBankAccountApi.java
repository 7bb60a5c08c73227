/*
 * Declares the Retrofit call that posts search criteria to organizationBankAccount/list and gets
 * back the matching organization bank accounts in one list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrganizationBankAccountApi {
    @POST("organizationBankAccount/list")
    Call<OrganizationBankAccountListResponse> listOrganizationBankAccounts(@Body SearchCriteriaDTO dto);
}
