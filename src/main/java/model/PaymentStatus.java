package model;

/**
 * A user's payment status, as UserViewModel reports it; nothing in the program sets one.
 */
public class PaymentStatus {

    private Long id;

    /**
     * Null unless something assigns it; callers must allow for that.
     */
    public Long getId() {
        return id;
    }
}
