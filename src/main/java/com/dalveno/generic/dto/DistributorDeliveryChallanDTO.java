package com.dalveno.generic.dto;

/**
 * A delivery challan: the invoices it delivers, as comma-separated ids.
 */
public class DistributorDeliveryChallanDTO {

    /**
     * The ids are joined into one string, such as "3,7,9", not held in a list.
     */
    private String invoiceIdList;

    public void setInvoiceIdList(String invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }
}
