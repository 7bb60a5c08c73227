package com.dalveno.generic.response;

/**
 * A page of the doctor list.
 */
public class DoctorListResponse extends BaseResponse {

    private DoctorListResponseData data;

    /**
     * Typed by DoctorListResponseData, so content is a list of DoctorDTO.
     */
    public DoctorListResponseData getData() {
        return data;
    }
}
