package com.dalveno.generic.dto;

import java.util.List;

/**
 * An invoice a distributor issues to a customer (a retailer). The discount is a percentage.
 */
public class CustomerInvoiceDTO extends OrderBaseDTO {

    private CustomerDTO customer;
    private List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList;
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

    public CustomerDTO getCustomer() {
        return customer;
    }

    public List<CustomerInvoiceDetailsDTO> getCustomerInvoiceDetailList() {
        return customerInvoiceDetailList;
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
