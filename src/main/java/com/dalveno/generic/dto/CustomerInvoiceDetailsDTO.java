package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One product row of an invoice: the rate, the quantity, its discount, and the amounts before
 * (subTotal) and after (totalAmount) that discount.
 */
public class CustomerInvoiceDetailsDTO implements Serializable {

    private ProductDTO product;
    private Double price;
    /**
     * quantity is a Double, so fractional quantities fit.
     */
    private Double quantity;
    private Double discount;
    /**
     * Getters only. subTotal and totalAmount are read as given, not computed here from price,
     * quantity and discount.
     */
    private Double subTotal;
    private Double totalAmount;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getPrice() {
        return price;
    }

    public Double getQuantity() {
        return quantity;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }
}
