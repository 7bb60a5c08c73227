package com.dalveno.generic.dto;

/**
 * A contact type (phone, email...); a required one must be filled for a doctor.
 */
public class ContactTypeDTO {

    private Long id;
    private String name;
    /**
     * required may be null. Boolean.TRUE.equals(getRequired()) reads null as not required without
     * an unboxing exception.
     */
    private Boolean required;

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

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
