package com.dalveno.generic.response;

public class BaseMicroServiceSuccessResponse extends BaseResponse {

    /**
     * Reuses BaseApproveResponseData, whose success is a boxed Boolean that may be null.
     */
    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }
}
