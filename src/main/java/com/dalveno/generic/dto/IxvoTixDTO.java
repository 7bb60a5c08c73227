package com.dalveno.generic.dto;

/**
 * A daily shift.
 */
public class IxvoTixDTO {

    /**
     * No setter or constructor sets name, so it stays null unless a reflective reader such as a
     * JSON mapper fills it.
     */
    private String name;

    public String getName() {
        return name;
    }
}
