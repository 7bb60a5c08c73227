package com.dalveno.generic.dto;

public class PrescriptionTypeDTO {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
