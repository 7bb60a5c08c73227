package model;

/**
 * A user's payment status, as UserViewModel reports it; nothing in the program sets one yet.
 */
public class PaymentStatus {
}
