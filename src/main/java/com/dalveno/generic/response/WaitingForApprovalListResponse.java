package com.dalveno.generic.response;

public class WaitingForApprovalListResponse extends BaseResponse {

    private WaitingForApprovalListResponseData data;

    /**
     * One page of orders awaiting approval; null if data is absent.
     */
    public WaitingForApprovalListResponseData getData() {
        return data;
    }
}
