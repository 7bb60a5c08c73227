package com.dalveno.generic.dto;

/**
 * A doctor's speciality; deleted marks a mapping to remove.
 */
public class DoctorSpecialityDTO {

    private Long id;
    private Boolean deleted;
    /**
     * This mapping's id and the speciality's own id are separate values. deleted may be null.
     */
    private SpecialityDTO speciality;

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

    public SpecialityDTO getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityDTO speciality) {
        this.speciality = speciality;
    }
}
