package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSpecialityDTO;

/**
 * A page of the sub-speciality list.
 */
public class SubSpecialityListResponse extends BaseResponse {

    private BaseListResponseData<SubSpecialityDTO> data;

    /**
     * Null if the reply has no data; content lists the sub-specialities.
     */
    public BaseListResponseData<SubSpecialityDTO> getData() {
        return data;
    }
}
