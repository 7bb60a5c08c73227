package com.dalveno.generic.dto.vehicle;

public class UserVehicleSearchCriteriaDTO {

    /**
     * Plain string; nothing here checks it against a fixed set of values.
     */
    private String statusFilter;

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }
}
