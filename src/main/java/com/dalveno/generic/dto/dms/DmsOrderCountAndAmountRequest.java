package com.dalveno.generic.dto.dms;

public class DmsOrderCountAndAmountRequest {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
