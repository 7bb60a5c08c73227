package com.dalveno.generic.response;

public class MonthlyWeekendSubordinateListResponse extends BaseResponse {

    private BaseListResponseData<Object> data;

    /**
     * Items are typed Object, so each arrives as a generic map, not a DTO.
     */
    public BaseListResponseData<Object> getData() {
        return data;
    }
}
