package com.dalveno.generic.dto;

/**
 * A user, as other records refer to one.
 */
public class UserDTO extends BaseEntityDTO {

    /**
     * Only the name is declared here; any other fields come from BaseEntityDTO.
     */
    private String name;

    public String getName() {
        return name;
    }
}
