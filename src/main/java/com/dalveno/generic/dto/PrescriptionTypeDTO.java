package com.dalveno.generic.dto;

public class PrescriptionTypeDTO {

    /**
     * Boxed Long; null when no id was given, never defaulting to 0.
     */
    private Long id;

    public Long getId() {
        return id;
    }
}
