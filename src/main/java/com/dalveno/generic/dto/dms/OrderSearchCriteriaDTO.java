package com.dalveno.generic.dto.dms;

/**
 * The filter and paging of a DMS order list.
 */
public class OrderSearchCriteriaDTO {

    /**
     * Paging numbers are boxed, so unset ones stay null rather than 0.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    private String approveFilter;
    /**
     * The dates are plain strings; nothing here checks their format or order.
     */
    private String fromDate;
    private String toDate;

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
