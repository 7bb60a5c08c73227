package app.entity;

/**
 * A doctor who writes prescriptions, as kept in the local database.
 */
public class Prescriber {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
