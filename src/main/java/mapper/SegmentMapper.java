package mapper;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorSubSegmentDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.dto.SubSegmentDTO;

import java.util.ArrayList;
import java.util.List;

import model.DetailDto;
import model.Item;
import model.SubSegmentLink;

import util.CompareUtils;

/**
 * Turns a doctor's sub-segments into labelled details (segment: sub-segment) and those details
 * into segments, sub-segments and ids; and a picked sub-segment into the doctor API's.
 */
public class SegmentMapper {

    /**
     * item must not be null. The sub-segment's id and name come from the item's id and name, and
     * its segment is nested inside it.
     */
    public static SubSegmentDTO toSubSegment(Item item) {
        SegmentDTO segment = new SegmentDTO();
        segment.setId(item.getSegmentId());
        segment.setName(item.getSegmentName());
        SubSegmentDTO subSegment = new SubSegmentDTO();
        subSegment.setId(item.getId());
        subSegment.setName(item.getName());
        subSegment.setSegment(segment);
        return subSegment;
    }

    /** One detail per sub-segment the doctor keeps. */
    public static List<DetailDto> toDetailList(DoctorDTO doctor) {
        // A null doctor or a null sub-segment list gives an empty list.
        List<DetailDto> details = new ArrayList<>();
        if (doctor != null && doctor.getDoctorSubSegmentList() != null) {
            for (DoctorSubSegmentDTO mapping : doctor.getDoctorSubSegmentList()) {
                // Null mappings, mappings without a sub-segment, and deleted mappings are all
                // skipped.
                if (mapping == null || mapping.getSubSegment() == null
                        || CompareUtils.isChecked(mapping.getDeleted())) {
                    continue;
                }
                SubSegmentDTO subSegment = mapping.getSubSegment();
                DetailDto detail = new DetailDto();
                detail.setId(subSegment.getId());
                detail.setValue(subSegment.getName());
                // Without a segment, parentId and label stay unset, and toSegmentLinks then groups
                // such details under one null id.
                if (subSegment.getSegment() != null) {
                    detail.setParentId(subSegment.getSegment().getId());
                    detail.setLabel(subSegment.getSegment().getName());
                }
                details.add(detail);
            }
        }
        return details;
    }

    /** The details' segments, each once, in order of first appearance. */
    public static List<SubSegmentLink> toSegmentLinks(List<DetailDto> details) {
        List<SubSegmentLink> links = new ArrayList<>();
        // seen holds parent ids. List.contains uses equals, so Long ids compare by value and a
        // null id counts only once. For example, parents 3, 5, 3 give links 3 and 5.
        List<Long> seen = new ArrayList<>();
        if (details != null) {
            for (DetailDto detail : details) {
                if (!seen.contains(detail.getParentId())) {
                    seen.add(detail.getParentId());
                    SubSegmentLink link = new SubSegmentLink();
                    // The link takes its name from the label of the first detail under that
                    // segment.
                    link.setId(detail.getParentId());
                    link.setName(detail.getLabel());
                    links.add(link);
                }
            }
        }
        return links;
    }

    /** The details' sub-segments, in order. */
    public static List<Item> toChambers(List<DetailDto> details) {
        // A null list gives an empty list. Details with a null id are kept here, unlike in
        // toSelectedIds.
        List<Item> items = new ArrayList<>();
        if (details != null) {
            for (DetailDto detail : details) {
                Item item = new Item();
                item.setSubSegmentId(detail.getId());
                item.setSubSegmentName(detail.getValue());
                item.setSegmentId(detail.getParentId());
                item.setSegmentName(detail.getLabel());
                items.add(item);
            }
        }
        return items;
    }

    /** The details' sub-segment ids, in order. */
    public static List<Integer> toSelectedIds(List<DetailDto> details) {
        List<Integer> ids = new ArrayList<>();
        if (details != null) {
            for (DetailDto detail : details) {
                if (detail.getId() != null) {
                    // intValue keeps only the low 32 bits, so 2147483648 becomes -2147483648.
                    ids.add(detail.getId().intValue());
                }
            }
        }
        return ids;
    }
}
