package entity;

/**
 * An app event (what the app logged, by AppEventType) kept on the device (table "app_event") until
 * the server confirms its upload.
 */
public class AppEvent {

    /** The row id; it stays on the device and is not sent. */
    private transient Long id;
    private String type;
    private String message;
    private long time;

    /**
     * id is boxed so it can be null. Of the fields, only id is transient.
     */
    public AppEvent(Long id, String type, String message, long time) {
        this.id = id;
        this.type = type;
        this.message = message;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
