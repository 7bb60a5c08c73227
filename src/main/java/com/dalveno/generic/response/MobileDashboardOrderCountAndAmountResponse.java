package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;

public class MobileDashboardOrderCountAndAmountResponse extends BaseResponse {

    private MobileDashboardOrderCountAndAmountDTO data;

    /**
     * A single totals object, not a list page; null if absent.
     */
    public MobileDashboardOrderCountAndAmountDTO getData() {
        return data;
    }
}
