package com.dalveno.generic.dto;

/**
 * Orders of a day and their total amount.
 */
public class MobileDashboardOrderCountAndAmountDTO {

    /**
     * Both fields are boxed and stay null when the reply leaves them out; unboxing a null getter
     * result throws NullPointerException.
     */
    private Integer orderFrom;
    private Double amount;

    public Integer getOrderFrom() {
        return orderFrom;
    }

    public Double getAmount() {
        return amount;
    }
}
