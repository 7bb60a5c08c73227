package com.dalveno.generic.response;

import com.dalveno.generic.dto.CustomerInvoiceDTO;

public class CustomerInvoiceResponseData {

    private CustomerInvoiceDTO customerInvoice;

    /**
     * Null when the reply has no invoice under this key.
     */
    public CustomerInvoiceDTO getCustomerInvoice() {
        return customerInvoice;
    }
}
