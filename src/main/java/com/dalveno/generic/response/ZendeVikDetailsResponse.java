package com.dalveno.generic.response;

public class ZendeVikDetailsResponse extends BaseResponse {

    private ZendeVikDetailsResponseData data;

    /**
     * Null when the reply omits data; the ZendeVikDTO sits inside it.
     */
    public ZendeVikDetailsResponseData getData() {
        return data;
    }
}
