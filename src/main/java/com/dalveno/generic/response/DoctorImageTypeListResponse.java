package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorImageTypeDTO;

/**
 * A page of the doctor image type list.
 */
public class DoctorImageTypeListResponse extends BaseResponse {

    private BaseListResponseData<DoctorImageTypeDTO> data;

    /**
     * Content holds the image types; null data means the reply omitted it.
     */
    public BaseListResponseData<DoctorImageTypeDTO> getData() {
        return data;
    }
}
