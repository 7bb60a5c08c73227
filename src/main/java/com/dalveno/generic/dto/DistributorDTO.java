package com.dalveno.generic.dto;

import java.io.Serializable;

public class DistributorDTO implements Serializable {

    /**
     * Getters only. Nothing in this class sets the fields, so they start null.
     */
    private String name;
    private String code;
    private String address;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }
}
