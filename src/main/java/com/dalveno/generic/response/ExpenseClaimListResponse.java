package com.dalveno.generic.response;

public class ExpenseClaimListResponse extends BaseResponse {

    private ExpenseClaimListResponseData data;

    /**
     * Null when data is missing; otherwise one page of expense claims.
     */
    public ExpenseClaimListResponseData getData() {
        return data;
    }
}
