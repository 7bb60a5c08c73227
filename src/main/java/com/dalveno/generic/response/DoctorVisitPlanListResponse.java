package com.dalveno.generic.response;

public class DoctorVisitPlanListResponse extends BaseResponse {

    private DoctorVisitPlanListResponseData data;

    /**
     * Null when data is absent; otherwise one page of visit plans.
     */
    public DoctorVisitPlanListResponseData getData() {
        return data;
    }
}
