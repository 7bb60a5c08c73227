package com.dalveno.generic.response;

public class DistributorInvoiceListResponse extends BaseResponse {

    private DistributorInvoiceListResponseData data;

    /**
     * Returns the page as parsed; null when the reply omits data.
     */
    public DistributorInvoiceListResponseData getData() {
        return data;
    }
}
