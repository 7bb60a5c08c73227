package com.dalveno.generic.dto;

/**
 * Doctor visits (DCR) of a day and the doctors they reached.
 */
public class DcrCountDTO {

    /**
     * Boxed Integers: either count may be null, so unbox with care.
     */
    private Integer dcrCount;
    private Integer doctorCount;

    public Integer getDcrCount() {
        return dcrCount;
    }

    public Integer getDoctorCount() {
        return doctorCount;
    }
}
