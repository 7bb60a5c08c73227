package com.dalveno.generic.dto.monthlyAllowance;

public class MonthlyAllowanceSubordinateListRequestDto {

    /**
     * month and year are boxed; an unset one stays null, not 0.
     */
    private Integer month;
    private Integer year;
    /**
     * The ids are boxed; a null id leaves that filter unset.
     */
    private Long marketId;
    private Long roleId;
    private Long userId;

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
