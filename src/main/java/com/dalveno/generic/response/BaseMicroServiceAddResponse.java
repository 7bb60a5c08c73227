package com.dalveno.generic.response;

public class BaseMicroServiceAddResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading the id.
     */
    private BaseMicroServiceAddResponseData data;

    public BaseMicroServiceAddResponseData getData() {
        return data;
    }
}
