package app.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class LookupTest {

    @Test
    public void findsByNameAndMissesUnknownNames() {
        assertEquals(ApprovalStatus.APPROVED, ApprovalStatus.findByName("APPROVED"));
        // Name lookup is case-sensitive, so the lower-case spelling misses.
        assertNull(ApprovalStatus.findByName("approved"));
        assertEquals(Religion.HINDU, Religion.findByDisplayName("Hindu"));
        assertNull(Religion.findByDisplayName("Other"));
    }

    @Test
    public void approvalStatusMapsToCodesAndThreeWayFlags() {
        assertEquals(Integer.valueOf(2), ApprovalStatus.findIntegerByValue("APPROVED"));
        // The combined status and a null both map to code 0.
        assertEquals(Integer.valueOf(0), ApprovalStatus.findIntegerByValue("PENDING_AND_APPROVED"));
        assertEquals(Integer.valueOf(0), ApprovalStatus.findIntegerByValue(null));
        assertEquals(Boolean.TRUE, ApprovalStatus.getIsApprovedFromApprovalStatus("APPROVED"));
        assertEquals(Boolean.FALSE, ApprovalStatus.getIsApprovedFromApprovalStatus("REJECTED"));
        // The flag has three states: PENDING is neither approved nor rejected, so it gives null.
        assertNull(ApprovalStatus.getIsApprovedFromApprovalStatus("PENDING"));
    }

    @Test
    public void emptyOrUnknownNamesFallBack() {
        // An empty name falls back to OUTDOOR instead of null.
        assertEquals(VenueType.OUTDOOR, VenueType.findByName(""));
        assertEquals(Integer.valueOf(0), OrderStatusFilter.getFilterAsInteger(null));
        assertEquals(Integer.valueOf(4), OrderStatusFilter.getFilterAsInteger("COMPLETED"));
    }

    @Test
    public void dayDisplayListFollowsDeclarationOrderAndDropsUnknowns() {
        // The result follows declaration order, not input order. It drops duplicates and unknown
        // names.
        assertEquals(Arrays.asList("Sunday", "Monday"),
                DayOfWeek.getDisplayList(Arrays.asList("MONDAY", "SUNDAY", "MONDAY", "NOPE")));
        assertNull(DayOfWeek.getDisplayList(null));
    }
}
