package model;

/**
 * A market; for a doctor's market, mappingId is the doctor-market mapping and deleted marks it for
 * removal.
 */
public class Venue {

    /**
     * id names the market itself, while mappingId names a doctor's link to it; the two are
     * different ids.
     */
    private Long id;
    private String name;
    private String code;
    private Long mappingId;
    private Boolean deleted;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMappingId() {
        return mappingId;
    }

    public void setMappingId(Long mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * Boxed and null until set, so read it null-safely before treating it as a removal mark.
     */
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
