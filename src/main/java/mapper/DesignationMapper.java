package mapper;

import com.dalveno.generic.dto.DesignationDTO;
import com.dalveno.generic.dto.DoctorDesignationDTO;

import java.util.ArrayList;
import java.util.List;

import item.OptionItem;
import model.DesignationItem;

/**
 * Turns the designation choices into picker options, and a picked option into the doctor's
 * designation.
 */
public class DesignationMapper {

    /** One option per choice, in order. No choices give no options. */
    public static List<OptionItem> toOptionItems(List<DesignationItem> choices) {
        // A null list gives an empty list, never null.
        List<OptionItem> options = new ArrayList<>();
        if (choices != null) {
            for (DesignationItem choice : choices) {
                OptionItem option = new OptionItem();
                option.setId(choice.getId());
                option.setName(choice.getName());
                options.add(option);
            }
        }
        return options;
    }

    /**
     * Only id and name are copied, so any mapping id or deleted flag on the picked option is
     * dropped.
     */
    public static DesignationDTO toDesignation(OptionItem option) {
        if (option == null) {
            return null;
        }
        DesignationDTO designation = new DesignationDTO();
        designation.setId(option.getId());
        designation.setName(option.getName());
        return designation;
    }

    /**
     * The designation's id and name are copied into the doctor-side DTO. A null designation stays
     * null.
     */
    public static DoctorDesignationDTO toDoctorDesignation(DesignationDTO designation) {
        if (designation == null) {
            return null;
        }
        DoctorDesignationDTO doctorDesignation = new DoctorDesignationDTO();
        doctorDesignation.setId(designation.getId());
        doctorDesignation.setName(designation.getName());
        return doctorDesignation;
    }
}
