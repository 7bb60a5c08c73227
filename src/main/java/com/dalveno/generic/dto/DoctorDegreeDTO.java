package com.dalveno.generic.dto;

/**
 * A doctor's degree; deleted marks a mapping to remove.
 */
public class DoctorDegreeDTO {

    private Long id;
    private Boolean deleted;
    /**
     * This mapping's id and the degree's own id are separate values. deleted may be null.
     */
    private AcademicDegreeDTO degree;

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

    public AcademicDegreeDTO getDegree() {
        return degree;
    }

    public void setDegree(AcademicDegreeDTO degree) {
        this.degree = degree;
    }
}
