package com.dalveno.generic.dto;

public class UserRoleDTO {

    /**
     * Boxed Long; null when the reply omits the id.
     */
    private Long id;

    public Long getId() {
        return id;
    }
}
