package com.dalveno.generic.response;

public class DmsOrderListResponse extends BaseResponse {

    private DmsOrderListResponseData data;

    /**
     * Null if the reply lacks data; pages hold OrderDTO items.
     */
    public DmsOrderListResponseData getData() {
        return data;
    }
}
