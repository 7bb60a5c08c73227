package com.dalveno.generic.response;

public class UserVehicleListResponse extends BaseResponse {

    private BaseListResponseData<Object> data;

    /**
     * Vehicles stay untyped Object items and arrive as generic maps to cast.
     */
    public BaseListResponseData<Object> getData() {
        return data;
    }
}
