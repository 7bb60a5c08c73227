package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;

public class DmsOrderCountAndAmountResponse extends BaseResponse {

    private DmsOrderCountAndAmountDTO data;

    /**
     * One totals object rather than a page; null when data is missing.
     */
    public DmsOrderCountAndAmountDTO getData() {
        return data;
    }
}
