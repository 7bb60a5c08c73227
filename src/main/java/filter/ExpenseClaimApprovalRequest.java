package filter;

/**
 * The filter of an expense claim list: a status and a year-month ("yyyy-MM").
 */
public class ExpenseClaimApprovalRequest {

    private String status;
    /**
     * Kept as text. The list request appends "-01" and parses it, so it must stay "yyyy-MM".
     */
    private String yearMonth;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }
}
