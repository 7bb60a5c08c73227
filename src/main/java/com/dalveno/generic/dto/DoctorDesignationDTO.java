package com.dalveno.generic.dto;

/**
 * A doctor designation: an item of the designation list, and a doctor's designation.
 */
public class DoctorDesignationDTO {

    /**
     * Same shape as DesignationDTO. DoctorDTO uses this type for a doctor's designation.
     */
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
