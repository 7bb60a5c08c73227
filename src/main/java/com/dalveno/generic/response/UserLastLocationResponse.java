package com.dalveno.generic.response;

public class UserLastLocationResponse extends BaseResponse {

    private UserLastLocationResponseData data;

    /**
     * Null when data is absent; it holds a page, not a single location.
     */
    public UserLastLocationResponseData getData() {
        return data;
    }
}
