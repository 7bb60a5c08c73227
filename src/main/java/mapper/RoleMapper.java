package mapper;

import com.dalveno.generic.dto.DoctorDTO;

import java.util.ArrayList;
import java.util.List;

import model.DoctorRole;

/**
 * A doctor's roles: the doctor's designation, when there is one.
 */
public class RoleMapper {

    /**
     * The result holds at most one role. A null doctor or a missing designation gives an empty
     * list, never null.
     */
    public static List<DoctorRole> toRoleList(DoctorDTO doctor) {
        List<DoctorRole> roles = new ArrayList<>();
        if (doctor != null && doctor.getDoctorDesignation() != null) {
            DoctorRole role = new DoctorRole();
            role.setId(doctor.getDoctorDesignation().getId());
            role.setName(doctor.getDoctorDesignation().getName());
            roles.add(role);
        }
        return roles;
    }
}
