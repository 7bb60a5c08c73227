package com.dalveno.generic.dto;

/**
 * The body of an approve, disapprove or cancel call: which record, and the decision.
 */
public class ApproveDisapproveDTO {

    private Long id;
    private Boolean isApproved;
    /**
     * approvalNote stays null if no note is set. isApproved is a Boolean and may also be null.
     */
    private String approvalNote;

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public void setApprovalNote(String approvalNote) {
        this.approvalNote = approvalNote;
    }
}
