package app.entity;

/**
 * One row of the local key-value store: a dashboard count under its key, or a queued attendance
 * action ("In"/"Out", several rows per key).
 */
public class KeyValueData {

    /**
     * The id is set only when a row is read back. LocalDataStore's inserts leave it to the
     * database's autoincrement.
     */
    private long id;
    private String key;
    private String value;

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
