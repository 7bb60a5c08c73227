package app.event;

import java.util.Calendar;

/**
 * The filter of a leave list.
 */
public class LeaveApprovalRequest {

    private String status;
    /**
     * Held as given: neither date is checked, and either may stay null.
     */
    private Calendar fromDate;
    /**
     * A Calendar the caller changes later changes this filter too.
     */
    private Calendar toDate;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
}
