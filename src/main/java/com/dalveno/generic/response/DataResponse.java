package com.dalveno.generic.response;

/**
 * The reply of the older API: the envelope, plus the error code and status message it may carry.
 */
public class DataResponse extends BaseResponse {

    /**
     * Null unless the older API reports an error code in the reply.
     */
    private String error;
    private String statusMessage;

    public String getError() {
        return error;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
