package com.dalveno.generic.dto;

/**
 * The request that changes a doctor's designation.
 */
public class UpdateDoctorDesignationRequestDto {

    private Long doctorId;
    private Long designationId;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Long getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}
