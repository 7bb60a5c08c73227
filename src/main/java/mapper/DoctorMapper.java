package mapper;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorBrandDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.DoctorMarketDTO;
import com.dalveno.generic.dto.DoctorSpecialityDTO;
import com.dalveno.generic.dto.DoctorSubSpecialityDTO;
import com.dalveno.generic.dto.InstituteDoctorDTO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dto.VisitDto;
import item.OptionItem;
import model.Chamber;
import model.Contact;
import model.DoctorCategory;
import model.DoctorDraft;
import model.Organizer;
import model.Venue;

import util.CompareUtils;

/**
 * Turns the doctor API's doctor into what the app shows: the doctor (Contact), a doctor list row,
 * and the doctor's picks as picker options (keeping each saved mapping's id and deleted flag).
 */
public class DoctorMapper {

    /**
     * Every mapping is kept, deleted ones included, each with its mapping id and deleted flag.
     * Mappings without a degree are skipped. A null list gives an empty list.
     */
    public static List<OptionItem> toDegreeList(List<DoctorDegreeDTO> list) {
        List<OptionItem> options = new ArrayList<>();
        if (list != null) {
            for (DoctorDegreeDTO dto : list) {
                if (dto.getDegree() != null) {
                    options.add(toOption(dto.getId(), dto.getDeleted(), dto.getDegree().getId(), dto.getDegree().getName()));
                }
            }
        }
        return options;
    }

    /**
     * This follows the same rules as toDegreeList: deleted mappings are kept, and mappings without
     * a speciality are dropped.
     */
    public static List<OptionItem> toSpecialityList(List<DoctorSpecialityDTO> list) {
        List<OptionItem> options = new ArrayList<>();
        if (list != null) {
            for (DoctorSpecialityDTO dto : list) {
                if (dto.getSpeciality() != null) {
                    options.add(toOption(dto.getId(), dto.getDeleted(), dto.getSpeciality().getId(), dto.getSpeciality().getName()));
                }
            }
        }
        return options;
    }

    /**
     * This follows the same rules as toDegreeList: deleted mappings are kept, and mappings without
     * a sub-speciality are dropped.
     */
    public static List<OptionItem> toSubSpecialityList(List<DoctorSubSpecialityDTO> list) {
        List<OptionItem> options = new ArrayList<>();
        if (list != null) {
            for (DoctorSubSpecialityDTO dto : list) {
                if (dto.getSubSpeciality() != null) {
                    options.add(toOption(dto.getId(), dto.getDeleted(), dto.getSubSpeciality().getId(), dto.getSubSpeciality().getName()));
                }
            }
        }
        return options;
    }

    /** The doctor's brands in priority order, as the server keeps them. */
    public static List<OptionItem> toBrandList(List<DoctorBrandDTO> list) {
        // The server's order is kept unchanged, since the index is the brand's priority. Deleted
        // mappings stay in the list.
        List<OptionItem> options = new ArrayList<>();
        if (list != null) {
            for (DoctorBrandDTO dto : list) {
                if (dto.getProductBrand() != null) {
                    options.add(toOption(dto.getId(), dto.getDeleted(), dto.getProductBrand().getId(), dto.getProductBrand().getName()));
                }
            }
        }
        return options;
    }

    /**
     * This follows the same rules as toDegreeList: deleted mappings are kept, and mappings without
     * an institute are dropped.
     */
    public static List<OptionItem> toInstituteList(List<InstituteDoctorDTO> list) {
        List<OptionItem> options = new ArrayList<>();
        if (list != null) {
            for (InstituteDoctorDTO dto : list) {
                if (dto.getInstitute() != null) {
                    options.add(toOption(dto.getId(), dto.getDeleted(), dto.getInstitute().getId(), dto.getInstitute().getName()));
                }
            }
        }
        return options;
    }

    /** The doctor's markets that are kept, each with its category and average Rx count. */
    public static List<Organizer> toOrganizers(List<DoctorMarketDTO> list) {
        // Unlike the option lists, this drops deleted mappings and mappings with no market.
        List<Organizer> organizers = new ArrayList<>();
        if (list != null) {
            for (DoctorMarketDTO dto : list) {
                if (dto.getMarket() == null || CompareUtils.isChecked(dto.getDeleted())) {
                    continue;
                }
                Venue venue = new Venue();
                venue.setId(dto.getMarket().getId());
                venue.setName(dto.getMarket().getName());
                venue.setCode(dto.getMarket().getCode());
                // The mapping id is kept on the venue, tying it to this doctor-market row.
                venue.setMappingId(dto.getId());
                // The category stays null when the mapping has none.
                DoctorCategory category = null;
                if (dto.getCategory() != null) {
                    category = new DoctorCategory();
                    category.setId(dto.getCategory().getId());
                    category.setName(dto.getCategory().getName());
                }
                Organizer organizer = new Organizer();
                organizer.setMarket(venue);
                organizer.setCategory(category);
                organizer.setAveragePrescriptionCount(dto.getAveragePrescriptionCount());
                organizers.add(organizer);
            }
        }
        return organizers;
    }

    /**
     * dto must not be null. A fresh Gson instance is made on each call.
     */
    public static Contact toContact(DoctorDTO dto) {
        Gson gson = new Gson();
        Contact contact = new Contact();
        contact.setId(dto.getId());
        contact.setName(dto.getName());
        contact.setCode(dto.getCode());
        contact.setAddress(dto.getAddress());
        contact.setDivision(dto.getDivision());
        contact.setDistrict(dto.getDistrict());
        contact.setThana(dto.getThana());
        contact.setUnion(dto.getUnion());
        contact.setRemarks(dto.getRemarks());
        contact.setHobby(dto.getHobby());
        contact.setReligion(dto.getReligion());
        contact.setMaritalStatus(dto.getMaritalStatus());
        contact.setYearlyBusinessCapacity(dto.getYearlyBusinessCapacity());
        contact.setImageUrl(dto.getImage());
        contact.setApproved(dto.getIsApproved());
        if (dto.getDoctorDesignation() != null) {
            contact.setDesignationId(dto.getDoctorDesignation().getId());
            contact.setDesignationName(dto.getDoctorDesignation().getName());
        }
        // Only the first speciality in server order is shown, and its deleted flag is not looked
        // at.
        List<OptionItem> specialities = toSpecialityList(dto.getDoctorSpecialityList());
        if (!specialities.isEmpty()) {
            contact.setSpecialityId(specialities.get(0).getId());
            contact.setSpecialityName(specialities.get(0).getName());
        }
        // The chamber shown is the first chamber's name, whatever its deleted flag.
        if (CompareUtils.isNotEmpty(dto.getChamberList())) {
            contact.setChamber(dto.getChamberList().get(0).getName());
        }
        // These display texts join only the names that are not deleted; see joinNames.
        contact.setDegree(joinNames(toDegreeList(dto.getDoctorDegreeList())));
        contact.setInstitute(joinNames(toInstituteList(dto.getDoctorInstituteList())));
        // The LinkedHashSet drops repeated category names across markets and keeps the first-seen
        // order. For example, markets in categories A, B, A give A then B.
        Set<String> categories = new LinkedHashSet<>();
        for (Organizer organizer : toOrganizers(dto.getDoctorMarketList())) {
            if (organizer.getCategory() != null) {
                categories.add(organizer.getCategory().getName());
            }
        }
        contact.setCategory(CompareUtils.join(new ArrayList<>(categories)));
        // The raw lists are kept as JSON with deleted entries included. Gson writes a null list as
        // the text "null".
        contact.setDegreeListJson(gson.toJson(dto.getDoctorDegreeList()));
        contact.setSpecialityListJson(gson.toJson(dto.getDoctorSpecialityList()));
        contact.setSubSpecialityListJson(gson.toJson(dto.getDoctorSubSpecialityList()));
        contact.setBrandListJson(gson.toJson(dto.getDoctorBrandList()));
        contact.setInstituteListJson(gson.toJson(dto.getDoctorInstituteList()));
        contact.setSubSegmentListJson(gson.toJson(dto.getDoctorSubSegmentList()));
        contact.setContactListJson(gson.toJson(dto.getDoctorContactList()));
        contact.setImageListJson(gson.toJson(dto.getDoctorImageList()));
        contact.setMarketListJson(gson.toJson(dto.getDoctorMarketList()));
        contact.setChamberListJson(gson.toJson(dto.getChamberList()));
        return contact;
    }

    /** A doctor list row: the doctor, the chambers kept and the sub-segment details. */
    public static VisitDto toVisitDto(DoctorDTO dto) {
        // dto must not be null, since toContact reads it straight away.
        VisitDto visit = new VisitDto();
        visit.setContact(toContact(dto));
        List<Chamber> chambers = new ArrayList<>();
        if (dto.getChamberList() != null) {
            for (ChamberDTO chamberDto : dto.getChamberList()) {
                // Deleted chambers are skipped here, unlike the chamber name set in toContact.
                if (CompareUtils.isChecked(chamberDto.getDeleted())) {
                    continue;
                }
                Chamber chamber = new Chamber();
                chamber.setId(chamberDto.getId());
                chamber.setName(chamberDto.getName());
                chamber.setAddress(chamberDto.getAddress());
                chamber.setPhone(chamberDto.getPhone());
                chamber.setLatitude(chamberDto.getLatitude());
                chamber.setLongitude(chamberDto.getLongitude());
                chambers.add(chamber);
            }
        }
        visit.setChambers(chambers);
        visit.setDetails(SegmentMapper.toDetailList(dto));
        return visit;
    }

    /** A doctor list row for a draft: the drafted doctor, under the draft's id, not yet saved. */
    public static VisitDto toVisitDto(DoctorDraft draft) {
        // Gson returns null for a null payload; in that case an empty DoctorDTO lets the row still
        // build. A malformed payload makes Gson throw.
        DoctorDTO dto = new Gson().fromJson(draft.getPayload(), DoctorDTO.class);
        VisitDto visit = toVisitDto(dto == null ? new DoctorDTO() : dto);
        // The draft's id and name replace the payload's values. approved is cleared to null, the
        // value meaning neither approved nor rejected.
        visit.getContact().setId(draft.getSelectedId());
        visit.getContact().setName(draft.getName());
        visit.getContact().setApproved(null);
        return visit;
    }

    /**
     * mappingId is the saved mapping row's id. id is the id of the picked degree, brand or other
     * entity.
     */
    private static OptionItem toOption(Long mappingId, Boolean deleted, Long id, String name) {
        OptionItem option = new OptionItem();
        option.setId(id);
        option.setName(name);
        option.setMappingId(mappingId);
        option.setDeleted(deleted);
        return option;
    }

    /**
     * Deleted options are left out. For example, degrees X (kept) and Y (deleted) join to just X.
     */
    private static String joinNames(List<OptionItem> options) {
        List<String> names = new ArrayList<>();
        for (OptionItem option : options) {
            if (!CompareUtils.isChecked(option.getDeleted())) {
                names.add(option.getName());
            }
        }
        return CompareUtils.join(names);
    }
}
