package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

/**
 * A page of the speciality list.
 */
public class SpecialityListResponse extends BaseResponse {

    private BaseListResponseData<SpecialityDTO> data;

    /**
     * Null when the reply omits data; content holds the specialities.
     */
    public BaseListResponseData<SpecialityDTO> getData() {
        return data;
    }
}
