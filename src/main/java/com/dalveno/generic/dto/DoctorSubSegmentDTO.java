package com.dalveno.generic.dto;

/**
 * A doctor's sub-segment; deleted marks a mapping to remove.
 */
public class DoctorSubSegmentDTO {

    private Long id;
    private Boolean deleted;
    /**
     * This mapping's id and the sub-segment's own id are separate values. deleted may be null.
     */
    private SubSegmentDTO subSegment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public SubSegmentDTO getSubSegment() {
        return subSegment;
    }

    public void setSubSegment(SubSegmentDTO subSegment) {
        this.subSegment = subSegment;
    }
}
