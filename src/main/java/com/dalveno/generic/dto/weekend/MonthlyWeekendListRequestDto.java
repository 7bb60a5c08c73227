package com.dalveno.generic.dto.weekend;

public class MonthlyWeekendListRequestDto {

    /**
     * month and year are boxed; an unset one stays null, not 0.
     */
    private Integer month;
    private Integer year;
    private String approveFilter;

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }
}
