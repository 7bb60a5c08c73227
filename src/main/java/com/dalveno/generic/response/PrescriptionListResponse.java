package com.dalveno.generic.response;

public class PrescriptionListResponse extends BaseResponse {

    private PrescriptionListResponseData data;

    public PrescriptionListResponseData getData() {
        // Null when data is missing; otherwise one page of prescriptions.
        return data;
    }
}
