package entity;

/**
 * A tracked location kept on the device (table "location") until the server confirms its upload.
 */
public class Location {

    /** The row id; it stays on the device and is not sent. */
    private transient Long id;
    /**
     * Primitive doubles, so neither coordinate can be null. The constructor needs both.
     */
    private double latitude;
    private double longitude;
    private String address;
    private long time;

    public Location(Long id, double latitude, double longitude, String address, long time) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public long getTime() {
        return time;
    }

    /**
     * time is the only field that can change after construction.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
