package com.dalveno.generic.response;

public class BaseSuccessResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading success.
     */
    private BaseSuccessResponseData data;

    public BaseSuccessResponseData getData() {
        return data;
    }
}
