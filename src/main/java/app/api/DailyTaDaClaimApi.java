/*
 * Lists and manages daily TA DA claims. Listing posts a SearchCriteriaDTO, and managing posts a
 * DailyTaDaClaimDTO, which is answered with a BaseAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The deprecated marker makes the compiler warn wherever this interface is still used.
 */
@Deprecated
public interface DailyTaDaClaimApi {

    // <editor-fold defaultstate="collapsed" desc="DAILY TA DA CLAIM">
    @POST("dailyTaDaClaim/list")
    Call<DailyTaDaClaimListResponse> listDailyTaDaClaims(@Body SearchCriteriaDTO query);

    @POST("dailyTaDaClaim/manage")
    Call<BaseAddResponse> manageDailyTaDaClaim(@Body DailyTaDaClaimDTO request);
    // </editor-fold>
}
