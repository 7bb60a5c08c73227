package com.dalveno.generic.response;

public class BaseSuccessResponse extends BaseResponse {

    private BaseApproveResponseData data;

    public BaseApproveResponseData getData() {
        return data;
    }
}
