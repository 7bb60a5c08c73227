package com.dalveno.generic.dto.dailyClaim;

public class SubordinateDaClaimRequestDto {

    /**
     * Plain strings; nothing here checks their format or order.
     */
    private String fromDate;
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
