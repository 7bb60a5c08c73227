package dto;

import java.util.List;

import model.Chamber;
import model.Contact;
import model.DetailDto;

/**
 * A row of the doctor list: the doctor, the doctor's chambers and labelled details.
 */
public class VisitDto {

    private Contact contact;
    /**
     * Either list may be null. Nothing here replaces a null with an empty list.
     */
    private List<Chamber> chambers;
    private List<DetailDto> details;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public List<Chamber> getChambers() {
        return chambers;
    }

    public void setChambers(List<Chamber> chambers) {
        this.chambers = chambers;
    }

    public List<DetailDto> getDetails() {
        return details;
    }

    public void setDetails(List<DetailDto> details) {
        this.details = details;
    }
}
