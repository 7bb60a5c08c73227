package item;

import java.util.Objects;

/**
 * An option of a picker (degree, speciality, brand...). For a doctor's own pick, mappingId is the
 * saved doctor mapping and deleted marks it for removal. Two options are equal when their ids are.
 */
public class OptionItem {

    private Long id;
    private String name;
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

    public Long getMappingId() {
        return mappingId;
    }

    public void setMappingId(Long mappingId) {
        this.mappingId = mappingId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public boolean equals(Object o) {
        // Only id counts. Two options with the same id but different names or deleted flags are
        // equal, and so are two with null ids.
        return o instanceof OptionItem && Objects.equals(id, ((OptionItem) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
