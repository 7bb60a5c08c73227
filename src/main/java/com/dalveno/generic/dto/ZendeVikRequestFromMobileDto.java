package com.dalveno.generic.dto;

/**
 * A competitor product entered on the phone.
 */
public class ZendeVikRequestFromMobileDto {

    /**
     * Has a setter and no getter: filled before sending and not read back here.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
