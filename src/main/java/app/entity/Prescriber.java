package app.entity;

/**
 * A doctor who writes prescriptions, as kept in the local database.
 */
public class Prescriber {

    private long id;
    private String name;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
