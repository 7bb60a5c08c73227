package com.dalveno.generic.response;

public class ZendeVikListResponse extends BaseResponse {

    private ZendeVikListResponseData data;

    /**
     * One page of ZendeVikDTO items; null when data is absent.
     */
    public ZendeVikListResponseData getData() {
        return data;
    }
}
