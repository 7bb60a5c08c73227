package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

/**
 * A page of the market list.
 */
public class MarketListResponse extends BaseResponse {

    private BaseListResponseData<MarketDTO> data;

    /**
     * Null when the reply omits data; content holds the markets.
     */
    public BaseListResponseData<MarketDTO> getData() {
        return data;
    }
}
