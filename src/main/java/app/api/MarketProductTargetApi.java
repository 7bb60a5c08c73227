/*
 * A Retrofit endpoint that posts a request DTO and returns product-wise target and achievement
 * figures for a market.
 */
package app.api;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementRequestDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MarketProductTargetApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root. Any path segment in
     * the base URL is ignored, so the dms prefix must be spelled out here.
     */
    @POST("/dms/api/v1/market-product-sales-target/app/productWiseTargetAchievementList")
    Call<MarketProductTargetAchievementResponse> listProductWiseTargetAchievement(
            @Body MarketProductTargetAchievementRequestDto marketProductTargetAchievementRequest);
}
