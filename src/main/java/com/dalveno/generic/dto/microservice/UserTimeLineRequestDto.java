package com.dalveno.generic.dto.microservice;

/**
 * Asks for a user's locations on one day ("yyyy-MM-dd"), in the order they were taken.
 */
public class UserTimeLineRequestDto {

    private Long userId;
    /**
     * Text only; nothing here checks that it matches yyyy-MM-dd.
     */
    private String date;

    public UserTimeLineRequestDto(Long userId, String date) {
        this.userId = userId;
        this.date = date;
    }
}
