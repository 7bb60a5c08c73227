package com.dalveno.generic.dto;

import java.util.List;

/**
 * The body of location/add: the tracked locations to store.
 */
public class TrackingLocationListDTO {

    private List<TrackingLocationDTO> trackingLocationList;

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setTrackingLocationList(List<TrackingLocationDTO> trackingLocationList) {
        this.trackingLocationList = trackingLocationList;
    }
}
