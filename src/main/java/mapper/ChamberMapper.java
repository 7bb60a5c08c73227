package mapper;

import com.dalveno.generic.dto.ChamberDTO;

import java.util.ArrayList;
import java.util.List;

import model.ChamberInfo;

/**
 * Turns the doctor API's chambers into the doctor form's chambers and back.
 */
public class ChamberMapper {

    /**
     * dto must not be null, because there is no check here. The deleted flag is carried over so
     * that a chamber marked for removal stays marked on the form.
     */
    public static ChamberInfo toChamberInfo(ChamberDTO dto) {
        ChamberInfo info = new ChamberInfo();
        info.setId(dto.getId());
        info.setName(dto.getName());
        info.setAddress(dto.getAddress());
        info.setPhone(dto.getPhone());
        info.setLatitude(dto.getLatitude());
        info.setLongitude(dto.getLongitude());
        info.setDeleted(dto.getDeleted());
        return info;
    }

    /** The form's chambers, in order; the list may be changed. */
    public static List<ChamberInfo> toChamberInfoList(List<ChamberDTO> dtoList) {
        // A null list gives an empty list. Each element goes through toChamberInfo, so a null
        // element throws.
        List<ChamberInfo> list = new ArrayList<>();
        if (dtoList != null) {
            for (ChamberDTO dto : dtoList) {
                list.add(toChamberInfo(dto));
            }
        }
        return list;
    }

    /** The API's chambers, in order; the list may be changed. */
    public static List<ChamberDTO> toChamberDtoList(List<ChamberInfo> infoList) {
        List<ChamberDTO> list = new ArrayList<>();
        if (infoList != null) {
            for (ChamberInfo info : infoList) {
                // This is the field-for-field inverse of toChamberInfo, including deleted. The
                // form-only value and text are not sent.
                ChamberDTO dto = new ChamberDTO();
                dto.setId(info.getId());
                dto.setName(info.getName());
                dto.setAddress(info.getAddress());
                dto.setPhone(info.getPhone());
                dto.setLatitude(info.getLatitude());
                dto.setLongitude(info.getLongitude());
                dto.setDeleted(info.getDeleted());
                list.add(dto);
            }
        }
        return list;
    }
}
