package app.event;

import java.util.Calendar;
import model.Venue;

/**
 * The filter of a mileage claim list: the period of date.
 */
public class MileageClaimApprovalRequest {

    /**
     * Any string is accepted; no value is checked here.
     */
    private String approveFilter;
    /**
     * A single Calendar, not a from/to pair, held by reference.
     */
    private Calendar date;
    private Venue market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public Venue getMarket() {
        return market;
    }
}
