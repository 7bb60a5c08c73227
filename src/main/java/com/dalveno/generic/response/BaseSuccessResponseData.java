package com.dalveno.generic.response;

/**
 * Whether the server carried out the call.
 */
public class BaseSuccessResponseData {

    /**
     * Boxed: null when absent, so compare it with Boolean.TRUE rather than unboxing it.
     */
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
