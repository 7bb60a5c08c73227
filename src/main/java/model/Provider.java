package model;

/**
 * A chosen user role.
 */
public class Provider {

    private Long id;

    /**
     * Boxed id; it stays null until assigned, since there is no setter.
     */
    public Long getId() {
        return id;
    }
}
