package mapper;

import com.dalveno.generic.dto.ContactTypeDTO;

import model.ContactRow;

/**
 * Turns a contact field's type into the doctor API's contact type.
 */
public class ContactTypeMapper {

    public static ContactTypeDTO toContactType(ContactRow row) {
        if (row == null) {
            return null;
        }
        // Only id and name carry over into a new DTO.
        ContactTypeDTO dto = new ContactTypeDTO();
        dto.setId(row.getId());
        dto.setName(row.getName());
        return dto;
    }
}
