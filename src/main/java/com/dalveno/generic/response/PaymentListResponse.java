package com.dalveno.generic.response;

public class PaymentListResponse extends BaseResponse {

    private PaymentListResponseData data;

    public PaymentListResponseData getData() {
        // One page of payments plus its totals; null when data is absent.
        return data;
    }
}
