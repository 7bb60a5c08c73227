package model;

/**
 * A doctor image type: one image slot of the doctor form; a required one must be given.
 */
public class ImageSlot {

    private Long id;
    private String name;
    private Boolean required;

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

    /**
     * Returns a boxed Boolean despite the is- prefix; it is null until set, so unboxing it may
     * throw.
     */
    public Boolean isRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
