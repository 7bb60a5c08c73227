package com.dalveno.generic.dto;

/**
 * An academic degree (MBBS, FCPS...) as the doctor API names it.
 */
public class AcademicDegreeDTO {

    /**
     * Both fields are references and stay null until set.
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
