package com.dalveno.generic.dto;

/**
 * Asks for the last location the server holds for a user.
 */
public class UserLastLocationRequestDTO {

    /**
     * Set only by the constructor; no method here changes it.
     */
    private Long userId;

    public UserLastLocationRequestDTO(Long userId) {
        this.userId = userId;
    }
}
