package com.dalveno.generic.response;

public class UserHasAnyExamResponse extends BaseResponse {

    private UserHasAnyExamResponseData data;

    /**
     * Null when the reply omits data, and then the flag cannot be read.
     */
    public UserHasAnyExamResponseData getData() {
        return data;
    }
}
