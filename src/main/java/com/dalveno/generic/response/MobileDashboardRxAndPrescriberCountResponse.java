package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;

public class MobileDashboardRxAndPrescriberCountResponse extends BaseResponse {

    private MobileDashboardRxAndPrescriberCountDTO data;

    /**
     * One counts object rather than a page; null when data is missing.
     */
    public MobileDashboardRxAndPrescriberCountDTO getData() {
        return data;
    }
}
