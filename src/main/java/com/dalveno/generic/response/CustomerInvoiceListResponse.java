package com.dalveno.generic.response;

public class CustomerInvoiceListResponse extends BaseResponse {

    private CustomerInvoiceListResponseData data;

    /**
     * The invoice page; null if the reply left out its data.
     */
    public CustomerInvoiceListResponseData getData() {
        return data;
    }
}
