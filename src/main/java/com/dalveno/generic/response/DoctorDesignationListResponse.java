package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDesignationDTO;

/**
 * A page of the doctor designation list.
 */
public class DoctorDesignationListResponse extends BaseResponse {

    private BaseListResponseData<DoctorDesignationDTO> data;

    /**
     * Null when data is missing from the reply; check before paging.
     */
    public BaseListResponseData<DoctorDesignationDTO> getData() {
        return data;
    }
}
