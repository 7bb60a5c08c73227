package model;

/**
 * A doctor form saved locally: selectedId is the draft's own id, doctorId the doctor being edited,
 * payload the form as a DoctorDTO in JSON.
 */
public class DoctorDraft {

    /**
     * Two different ids: selectedId names this draft and doctorId names the doctor it edits, so
     * they must not be swapped.
     */
    private Long selectedId;
    private Long doctorId;
    private String name;
    private String payload;

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Raw JSON text of a DoctorDTO; nothing here parses or checks it.
     */
    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
