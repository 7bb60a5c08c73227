package com.dalveno.generic.dto;

/**
 * Approves (true) or rejects (false) the record with the id.
 */
public class ApproveDTO {

    /**
     * Setters only. Nothing in this class reads the fields back.
     */
    private Long id;
    private Boolean isApproved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }
}
