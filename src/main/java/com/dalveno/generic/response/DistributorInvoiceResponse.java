package com.dalveno.generic.response;

public class DistributorInvoiceResponse extends BaseResponse {

    private DistributorInvoiceResponseData data;

    /**
     * One invoice wrapped in its own data object, not a list page.
     */
    public DistributorInvoiceResponseData getData() {
        return data;
    }
}
