package com.dalveno.generic.dto;

/**
 * One attendance entry of a user: when, in or out, on which shift, and its approval.
 */
public class UserAttendanceDTO {

    private String attendanceTime;
    private String attendanceType;
    /**
     * Null when the entry carries no shift, so check it before reading the shift's name.
     */
    private IxvoTixDTO shift;
    /**
     * Boxed: null when approval is not stated, so unboxing getIsApproved directly can throw.
     */
    private Boolean isApproved;

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public IxvoTixDTO getShift() {
        return shift;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
