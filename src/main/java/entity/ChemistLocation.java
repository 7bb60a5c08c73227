package entity;

/**
 * A chemist's stored map position.
 */
public class ChemistLocation {

    /**
     * Boxed, so either coordinate may be null. Check before unboxing.
     */
    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
