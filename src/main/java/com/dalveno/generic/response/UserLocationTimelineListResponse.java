package com.dalveno.generic.response;

public class UserLocationTimelineListResponse extends BaseResponse {

    private UserLocationTimelineListResponseData data;

    /**
     * One page of timeline points; null when data is missing.
     */
    public UserLocationTimelineListResponseData getData() {
        return data;
    }
}
