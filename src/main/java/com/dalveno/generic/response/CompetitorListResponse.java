package com.dalveno.generic.response;

public class CompetitorListResponse extends BaseResponse {

    /**
     * Competitors arrive in the shared paged shape of BaseListResponseData.
     */
    private CompetitorListResponseData data;
}
