package mapper;

import com.dalveno.generic.dto.DoctorImageTypeDTO;

import model.ImageSlot;

/**
 * Turns an image slot of the doctor form into the doctor API's image type.
 */
public class ImageTypeMapper {

    public static DoctorImageTypeDTO toImageType(ImageSlot slot) {
        // slot must not be null; unlike the category and contact type mappers, there is no null
        // check here.
        DoctorImageTypeDTO dto = new DoctorImageTypeDTO();
        dto.setId(slot.getId());
        dto.setName(slot.getName());
        return dto;
    }
}
