package app.event;

import java.util.Calendar;

/**
 * The filter of a payment list.
 */
public class PaymentApprovalRequest {

    /**
     * Free text; nothing here checks it.
     */
    private String approveFilter;
    /**
     * Neither date is checked against the other, and both may stay null.
     */
    private Calendar fromDate;
    private Calendar toDate;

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
}
