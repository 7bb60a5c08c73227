package com.dalveno.generic.dto.dms;

/**
 * DMS orders of a day and their amount; type tells team (0) from self (1).
 */
public class DmsOrderCountAndAmountDTO {

    private Integer count;
    private Double amount;
    /**
     * Primitive int, so a reply without a type reads as 0, which means team.
     */
    private int type;

    public Integer getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
