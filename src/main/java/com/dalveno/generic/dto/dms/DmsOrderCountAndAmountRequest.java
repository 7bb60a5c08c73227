package com.dalveno.generic.dto.dms;

public class DmsOrderCountAndAmountRequest {

    /**
     * Plain string; nothing here checks its format.
     */
    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
