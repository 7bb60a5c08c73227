package com.dalveno.generic.response;

public class DoctorVisitListResponse extends BaseResponse {

    private DoctorVisitListResponseData data;

    /**
     * The visit page; null when the reply omits its data object.
     */
    public DoctorVisitListResponseData getData() {
        return data;
    }
}
