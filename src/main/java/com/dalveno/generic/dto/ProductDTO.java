package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * removing members changes it, and older serialized copies no longer read back.
 */
public class ProductDTO implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
