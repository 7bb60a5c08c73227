package com.dalveno.generic.response;

/**
 * Whether a micro-service approve was carried out.
 */
public class BaseMicroServiceApproveResponseData {

    /**
     * Primitive, so it reads false when the reply leaves it out.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
