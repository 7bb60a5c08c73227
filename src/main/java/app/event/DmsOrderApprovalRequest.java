package app.event;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import java.util.Calendar;

/**
 * The filter of a DMS order list; criteria, when set, is the base the list request fills.
 */
public class DmsOrderApprovalRequest {

    private String status;
    /**
     * The dates are held by reference, so a Calendar changed after it is set changes this filter
     * too.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * May stay null. Status and the two dates are kept beside it, not inside it.
     */
    private OrderSearchCriteriaDTO criteria;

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

    public OrderSearchCriteriaDTO getCriteria() {
        return criteria;
    }

    public void setCriteria(OrderSearchCriteriaDTO criteria) {
        this.criteria = criteria;
    }
}
