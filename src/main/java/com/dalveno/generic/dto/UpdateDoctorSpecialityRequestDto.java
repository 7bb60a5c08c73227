package com.dalveno.generic.dto;

/**
 * The request that changes a doctor's speciality.
 */
public class UpdateDoctorSpecialityRequestDto {

    /**
     * Both ids are boxed; an unset one stays null rather than 0.
     */
    private Long doctorId;
    private Long specialityId;

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }
}
