package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;

public class DailyTaDaClaimListResponse extends BaseResponse {

    private BaseListResponseData<DailyTaDaClaimDTO> data;

    /**
     * Each page's claims sit in content; check last before asking for more.
     */
    public BaseListResponseData<DailyTaDaClaimDTO> getData() {
        return data;
    }
}
