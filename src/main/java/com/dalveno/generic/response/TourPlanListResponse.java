package com.dalveno.generic.response;

public class TourPlanListResponse extends BaseResponse {

    private TourPlanListResponseData data;

    /**
     * One page of tour plans; null if the reply omits data.
     */
    public TourPlanListResponseData getData() {
        return data;
    }
}
