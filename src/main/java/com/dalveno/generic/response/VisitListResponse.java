package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitListResponse extends BaseResponse {

    private BaseListResponseData<VisitDTO> data;

    /**
     * Null when the reply omits data; content holds VisitDTO items.
     */
    public BaseListResponseData<VisitDTO> getData() {
        return data;
    }
}
