package com.dalveno.generic.dto.alphaOrder;

public class WaitingForApprovalListRequestDTO {

    /**
     * The dates are plain strings and the paging numbers are boxed; values that are not set stay
     * null.
     */
    private String fromDate;
    private String toDate;
    private Integer pageNumber;
    private Integer recordsPerPage;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }
}
