package com.dalveno.generic.dto;

import entity.Location;

/**
 * One tracked location as the server takes it; the time is epoch milliseconds as text until the
 * sender formats it.
 */
public class TrackingLocationDTO {

    /** The stored row's id, to delete it once uploaded; not sent. */
    private transient Long id;
    private Double latitude;
    private Double longitude;
    private String address;
    private String locationTime;
    private String event;

    public TrackingLocationDTO(Location location) {
        id = location.getId();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        address = location.getAddress();
        // String.valueOf writes the time as decimal text, for example 1700000000000 becomes
        // "1700000000000"; setLocationTime later replaces it with the formatted form.
        locationTime = String.valueOf(location.getTime());
    }

    public Long getId() {
        return id;
    }

    /**
     * The constructor does not set event, so it stays null unless a caller sets it.
     */
    public void setEvent(String event) {
        this.event = event;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
