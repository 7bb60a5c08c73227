package com.dalveno.generic.response;

import com.dalveno.generic.dto.SeenRxDTO;

public class SeenRxListResponse extends BaseResponse {

    private BaseListResponseData<SeenRxDTO> data;

    public BaseListResponseData<SeenRxDTO> getData() {
        // Null when the reply omits data; content holds SeenRxDTO items.
        return data;
    }
}
