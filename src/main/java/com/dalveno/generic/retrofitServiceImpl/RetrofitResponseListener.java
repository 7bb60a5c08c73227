package com.dalveno.generic.retrofitServiceImpl;

/**
 * Receives a service's result: its data, or an ApiError, tagged with the service's request id.
 * Services call it under three names; all reach onResponse.
 */
public interface RetrofitResponseListener {

    /**
     * The only method to implement; both defaults forward here, so overriding one of them bypasses
     * it.
     */
    void onResponse(ServiceResponse serviceResponse);

    default void onServiceResponse(ServiceResponse serviceResponse) {
        onResponse(serviceResponse);
    }

    default void onResult(ServiceResponse serviceResponse) {
        onResponse(serviceResponse);
    }
}
