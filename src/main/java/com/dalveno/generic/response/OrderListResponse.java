package com.dalveno.generic.response;

public class OrderListResponse extends BaseResponse {

    private OrderListResponseData data;

    /**
     * Null when the reply omits data; otherwise one page of orders.
     */
    public OrderListResponseData getData() {
        return data;
    }
}
