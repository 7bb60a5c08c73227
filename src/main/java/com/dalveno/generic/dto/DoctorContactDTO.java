package com.dalveno.generic.dto;

/**
 * A doctor's contact of one contact type.
 */
public class DoctorContactDTO {

    private Long id;
    private String contact;
    /**
     * contactType says which kind of contact this is. Its required flag says whether a doctor must
     * have one.
     */
    private ContactTypeDTO contactType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public ContactTypeDTO getContactType() {
        return contactType;
    }

    public void setContactType(ContactTypeDTO contactType) {
        this.contactType = contactType;
    }
}
