package com.dalveno.generic.dto;

/**
 * A doctor's chamber; deleted marks one to remove.
 */
public class ChamberDTO {

    private Long id;
    private String name;
    private String address;
    private String phone;
    /**
     * Boxed Doubles, so null means no position, which differs from 0, 0.
     */
    private Double latitude;
    private Double longitude;
    /**
     * deleted may be null as well as true or false. Unboxing it directly throws on null.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
