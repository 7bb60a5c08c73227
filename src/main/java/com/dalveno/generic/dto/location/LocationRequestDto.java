package com.dalveno.generic.dto.location;

import com.dalveno.generic.dto.TrackingLocationDTO;

import java.util.List;

/**
 * The body of add-tracking-points: the user's tracked points and the server time of the upload.
 */
public class LocationRequestDto {

    private Long userId;
    private String serverTime;
    /**
     * Stores the caller's list itself, not a copy, so later changes to it alter this body.
     */
    private List<TrackingLocationDTO> trackingPoints;

    public LocationRequestDto(Long userId, String serverTime, List<TrackingLocationDTO> trackingPoints) {
        this.userId = userId;
        this.serverTime = serverTime;
        this.trackingPoints = trackingPoints;
    }
}
