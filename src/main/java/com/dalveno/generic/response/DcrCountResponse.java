package com.dalveno.generic.response;

import com.dalveno.generic.dto.DcrCountDTO;

public class DcrCountResponse extends BaseResponse {

    private DcrCountDTO data;

    /**
     * A single counts object, not a page; null if data is absent.
     */
    public DcrCountDTO getData() {
        return data;
    }
}
