package com.dalveno.generic.dto;

/**
 * A doctor's institute; deleted marks a mapping to remove.
 */
public class InstituteDoctorDTO {

    private Long id;
    /**
     * Boxed, so it can be null as well as true or false; check for null before unboxing it.
     */
    private Boolean deleted;
    private InstituteDTO institute;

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

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }
}
