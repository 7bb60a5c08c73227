package com.dalveno.generic.retrofitServiceImpl;

/**
 * A service's result (its data, or an ApiError) and the request id of the service that sent it.
 */
public class ServiceResponse {

    private final Object data;
    private final Integer key;

    public ServiceResponse(Object data, Integer key) {
        this.data = data;
        this.key = key;
    }

    public Object getData() {
        return data;
    }

    public Integer getKey() {
        return key;
    }

    /**
     * getTag and getRequestCode return the same key as getKey; callers compare against whichever
     * name they use.
     */
    public Integer getTag() {
        return key;
    }

    public Integer getRequestCode() {
        return key;
    }
}
