package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorCategoryDTO;

/**
 * A page of the doctor category list.
 */
public class DoctorCategoryListResponse extends BaseResponse {

    private BaseListResponseData<DoctorCategoryDTO> data;

    /**
     * Null when the reply omits data; content holds the categories.
     */
    public BaseListResponseData<DoctorCategoryDTO> getData() {
        return data;
    }
}
