package com.dalveno.generic.response;

public class SubordinateListMonthlyClaimExpenseResponse extends BaseResponse {

    private SubordinateListMonthlyClaimExpenseResponseData data;

    /**
     * One page of subordinates; null when the reply omits its data.
     */
    public SubordinateListMonthlyClaimExpenseResponseData getData() {
        return data;
    }
}
