package com.dalveno.generic.response;

public class CustomerInvoiceResponse extends BaseResponse {

    private CustomerInvoiceResponseData data;

    /**
     * Holds one invoice, wrapped in CustomerInvoiceResponseData, not a list page.
     */
    public CustomerInvoiceResponseData getData() {
        return data;
    }
}
