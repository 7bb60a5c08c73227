package com.dalveno.generic.response;

public class SubordinateDaClaimListResponse extends BaseResponse {

    private BaseListResponseData<Object> data;

    /**
     * Claims stay untyped Object items and arrive as generic maps to cast.
     */
    public BaseListResponseData<Object> getData() {
        return data;
    }
}
