package com.dalveno.generic.dto;

/**
 * A sub-segment and its segment.
 */
public class SubSegmentDTO {

    private Long id;
    private String name;
    /**
     * Null when the sub-segment carries no segment, so check it before reading the segment's id or
     * name.
     */
    private SegmentDTO segment;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SegmentDTO getSegment() {
        return segment;
    }

    public void setSegment(SegmentDTO segment) {
        this.segment = segment;
    }
}
