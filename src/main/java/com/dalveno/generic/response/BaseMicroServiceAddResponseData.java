package com.dalveno.generic.response;

/**
 * The id of the record a micro-service add stored.
 */
public class BaseMicroServiceAddResponseData {

    /**
     * Boxed Long; null when the reply omits the id.
     */
    private Long id;

    public Long getId() {
        return id;
    }
}
