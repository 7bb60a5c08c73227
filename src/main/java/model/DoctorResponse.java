package model;

/**
 * A stored doctor: the doctor API's DoctorDTO as JSON.
 */
public class DoctorResponse {

    private Long doctorId;
    private String json;

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
