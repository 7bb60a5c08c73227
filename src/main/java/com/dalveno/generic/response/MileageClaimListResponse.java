package com.dalveno.generic.response;

public class MileageClaimListResponse extends BaseResponse {

    private MileageClaimListResponseData data;

    /**
     * One page of mileage claims; null when data is absent.
     */
    public MileageClaimListResponseData getData() {
        return data;
    }
}
