package com.dalveno.generic.dto;

/**
 * A doctor's sub-speciality; deleted marks a mapping to remove.
 */
public class DoctorSubSpecialityDTO {

    private Long id;
    private Boolean deleted;
    /**
     * This mapping's id and the sub-speciality's own id are separate values. deleted may be null.
     */
    private SubSpecialityDTO subSpeciality;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public SubSpecialityDTO getSubSpeciality() {
        return subSpeciality;
    }

    public void setSubSpeciality(SubSpecialityDTO subSpeciality) {
        this.subSpeciality = subSpeciality;
    }
}
