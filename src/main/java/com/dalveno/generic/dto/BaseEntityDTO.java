package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A record the server stores, known by its id.
 */
public class BaseEntityDTO implements Serializable {

    /**
     * Serializable, so it can travel in an Intent or Bundle. id stays null until set.
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
