package com.dalveno.generic.response;

public class BaseApproveResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading success.
     */
    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }
}
