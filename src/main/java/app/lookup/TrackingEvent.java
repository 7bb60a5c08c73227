package app.lookup;

/**
 * What a tracked location records.
 */
public enum TrackingEvent {
    /**
     * The single constant, so every TrackingEvent value is USER_TRACKING or null.
     */
    USER_TRACKING
}
