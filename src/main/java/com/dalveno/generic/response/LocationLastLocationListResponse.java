package com.dalveno.generic.response;

public class LocationLastLocationListResponse extends BaseResponse {

    private LocationLastLocationListResponseData data;

    /**
     * A page of last locations; null when the reply omits data.
     */
    public LocationLastLocationListResponseData getData() {
        return data;
    }
}
