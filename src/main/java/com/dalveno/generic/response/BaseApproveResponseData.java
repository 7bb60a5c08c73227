package com.dalveno.generic.response;

public class BaseApproveResponseData {

    /**
     * Boxed: null when absent, so compare it with Boolean.TRUE rather than unboxing it.
     */
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
