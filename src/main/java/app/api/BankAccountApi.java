/*
 * Retrofit service with a single call that posts search criteria to bankAccount/list and returns
 * the bank account list response.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API to access bank account lists
 */
public interface BankAccountApi {
    @POST("bankAccount/list")
    Call<BankAccountListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
