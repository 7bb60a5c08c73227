package mapper;

import com.dalveno.generic.dto.DoctorCategoryDTO;

import model.DoctorCategory;

/**
 * Turns a doctor category of the doctor form into the doctor API's category; none stays none.
 */
public class CategoryMapper {

    public static DoctorCategoryDTO toCategory(DoctorCategory category) {
        if (category == null) {
            return null;
        }
        // A new DTO is built on each call, and only id and name carry over.
        DoctorCategoryDTO dto = new DoctorCategoryDTO();
        dto.setId(category.getId());
        dto.setName(category.getName());
        return dto;
    }
}
