package com.dalveno.generic.response;

public class BaseAddResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading the id.
     */
    private BaseAddResponseData data;

    public BaseAddResponseData getData() {
        return data;
    }
}
