package com.dalveno.generic.dto.appEvent;

import java.util.List;

import entity.AppEvent;

/**
 * The body of an app event upload: the user's events, the server time, and whether the periodic
 * worker sent them.
 */
public class AppEventRequestDTO {

    private Long userId;
    private String serverTime;
    /**
     * A primitive, so it defaults to false and is never null; the constructor leaves it alone, so
     * worker uploads must call setFromWorker(true).
     */
    private boolean fromWorker;
    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<AppEvent> events;

    public AppEventRequestDTO(Long userId, String serverTime, List<AppEvent> events) {
        this.userId = userId;
        this.serverTime = serverTime;
        this.events = events;
    }

    public void setFromWorker(boolean fromWorker) {
        this.fromWorker = fromWorker;
    }
}
