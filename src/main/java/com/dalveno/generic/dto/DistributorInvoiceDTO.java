package com.dalveno.generic.dto;

import java.util.List;

/**
 * An invoice the company issues to a distributor (the primary side). The discount is a percentage.
 */
public class DistributorInvoiceDTO extends OrderBaseDTO {

    private List<DistributorInvoiceDetailDTO> invoiceDetailList;
    private Double additionalDiscount;
    private Double adjustment;
    /**
     * totalAmount is read as given. Nothing here derives it from the detail rows,
     * additionalDiscount or adjustment.
     */
    private Double totalAmount;
    /**
     * status is a plain string, not an enum.
     */
    private String status;

    public List<DistributorInvoiceDetailDTO> getInvoiceDetailList() {
        return invoiceDetailList;
    }

    public Double getAdditionalDiscount() {
        return additionalDiscount;
    }

    public Double getAdjustment() {
        return adjustment;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return status;
    }
}
