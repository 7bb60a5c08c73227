package com.dalveno.generic.response;

public class BaseMicroServiceApproveResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading success.
     */
    private BaseMicroServiceApproveResponseData data;

    public BaseMicroServiceApproveResponseData getData() {
        return data;
    }
}
