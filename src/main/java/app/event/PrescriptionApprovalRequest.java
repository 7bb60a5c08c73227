package app.event;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import java.util.Calendar;
import model.Venue;

/**
 * The filter of a prescription list.
 */
public class PrescriptionApprovalRequest {

    /**
     * Free text; nothing here checks it.
     */
    private String approveFilter;
    /**
     * The dates are held by reference. Neither their order nor null is checked.
     */
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * market, prescriptionType and userRole can only be read through this class.
     */
    private Venue market;
    private PrescriptionTypeDTO prescriptionType;
    private UserRoleDTO userRole;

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

    public PrescriptionTypeDTO getPrescriptionType() {
        return prescriptionType;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }
}
