package com.dalveno.generic.response;

/**
 * The id of the record an add or edit stored.
 */
public class BaseAddResponseData {

    private Long id;
    /**
     * Primitive, so it reads false when the reply leaves it out.
     */
    private boolean value;

    public Long getId() {
        return id;
    }

    public boolean isValue() {
        return value;
    }
}
