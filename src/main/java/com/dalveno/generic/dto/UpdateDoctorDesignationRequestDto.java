package com.dalveno.generic.dto;

/**
 * The request that changes a doctor's designation.
 */
public class UpdateDoctorDesignationRequestDto {

    /**
     * Both ids are boxed; an unset one stays null rather than 0.
     */
    private Long doctorId;
    private Long designationId;

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}
