package com.dalveno.generic.dto.microservice;

/**
 * A location the server holds for a user, as its location lists return it.
 */
public class UserLocationTimeLineDTO {

    /**
     * Boxed Double, so a missing coordinate reads as null rather than 0.0.
     */
    private Double latitude;
    private Double longitude;
    private String locationTime;

    public Double getLatitude() {
        return latitude;
    }
}
