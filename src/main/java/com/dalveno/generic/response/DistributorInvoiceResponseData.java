package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorInvoiceDTO;

public class DistributorInvoiceResponseData {

    private DistributorInvoiceDTO distributorInvoice;

    /**
     * Null when the reply holds no invoice under this key.
     */
    public DistributorInvoiceDTO getDistributorInvoice() {
        return distributorInvoice;
    }
}
