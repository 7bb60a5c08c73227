package model;

/**
 * One labelled detail of a doctor: a sub-segment (id, value) under its segment (parentId, label).
 */
public class DetailDto {

    /**
     * id and value belong to the sub-segment, while parentId and label belong to its segment, so
     * several details can share one parentId.
     */
    private Long id;
    private Long parentId;
    private String label;
    private String value;
    private Boolean active;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getActive() {
        return active;
    }
}
