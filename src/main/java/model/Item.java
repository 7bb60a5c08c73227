package model;

/**
 * A picked sub-segment: its id and name, its segment, and for a doctor's sub-segment the
 * doctor-sub-segment mapping (mappingId) and whether that mapping is to be removed.
 */
public class Item {

    private Long subSegmentId;
    private String subSegmentName;
    private Long segmentId;
    private String segmentName;
    private Long doctorSubSegmentId;
    private Boolean deleted;

    /**
     * getId and getName give the sub-segment's id and name, not the segment's or the mapping's.
     */
    public Long getId() {
        return subSegmentId;
    }

    public void setSubSegmentId(Long subSegmentId) {
        this.subSegmentId = subSegmentId;
    }

    public String getName() {
        return subSegmentName;
    }

    public void setSubSegmentName(String subSegmentName) {
        this.subSegmentName = subSegmentName;
    }

    public Long getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(Long segmentId) {
        this.segmentId = segmentId;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    /**
     * Returns doctorSubSegmentId, the id of the doctor-sub-segment mapping, which is distinct from
     * the sub-segment id that getId returns.
     */
    public Long getMappingId() {
        return doctorSubSegmentId;
    }

    public void setDoctorSubSegmentId(Long doctorSubSegmentId) {
        this.doctorSubSegmentId = doctorSubSegmentId;
    }

    /**
     * Boxed, so it may be null, which is neither true nor false; test it null-safely.
     */
    public Boolean getDeleted() {
        return deleted;
    }
}
