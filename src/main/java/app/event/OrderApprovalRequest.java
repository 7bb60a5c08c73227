package app.event;

import java.util.Calendar;
import model.Venue;

/**
 * The filter of an order list.
 */
public class OrderApprovalRequest {

    /**
     * A plain string, so no value is checked here.
     */
    private String approveFilter;
    /**
     * Either date may be null. Nothing here requires fromDate to come before toDate.
     */
    private Calendar fromDate;
    private Calendar toDate;
    private Venue market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public Venue getMarket() {
        return market;
    }
}
