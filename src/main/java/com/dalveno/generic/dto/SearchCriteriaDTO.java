package com.dalveno.generic.dto;

import java.util.List;

/**
 * The filter and paging a list request sends; fields left null are not sent.
 */
public class SearchCriteriaDTO {

    /**
     * Every filter is boxed so that an unset one stays null and, per the class rule, is left out
     * of the request; a primitive would always send 0 or false.
     */
    private Boolean active;
    /**
     * pageNumber and recordsPerPage work as a pair; setting only one leaves the other null and
     * therefore unsent.
     */
    private Integer pageNumber;
    private Integer recordsPerPage;
    private String responseFields;
    /**
     * All four dates are plain strings; nothing here checks their format or that the from date is
     * not after the to date.
     */
    private String fromDate;
    private String toDate;
    private String examFromDate;
    private String examToDate;
    private String sortOrder;
    private String approveFilter;
    private String status;
    /**
     * setMarketIdList stores the caller's list itself, not a copy, so later changes to that list
     * show up in this request.
     */
    private List<Long> marketIdList;
    private Long userId;
    private Long userRoleId;
    private Long doctorId;
    private Long chemistId;
    private Long prescriptionTypeId;
    /**
     * month and year are separate boxed fields; setting one without the other leaves the other
     * null.
     */
    private Integer month;
    private Integer year;
    private Boolean subOrdinatesOnly;
    private Boolean withAccompany;
    private Boolean byOthers;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordsPerPage(Integer recordsPerPage) {
        this.recordsPerPage = recordsPerPage;
    }

    public void setResponseFields(String responseFields) {
        this.responseFields = responseFields;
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

    public void setExamFromDate(String examFromDate) {
        this.examFromDate = examFromDate;
    }

    public void setExamToDate(String examToDate) {
        this.examToDate = examToDate;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public void setApproveFilter(String approveFilter) {
        this.approveFilter = approveFilter;
    }

    public String getStatus() {
        return status;
    }

    public void setMarketIdList(List<Long> marketIdList) {
        this.marketIdList = marketIdList;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setPrescriptionTypeId(Long prescriptionTypeId) {
        this.prescriptionTypeId = prescriptionTypeId;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setSubOrdinatesOnly(Boolean subOrdinatesOnly) {
        this.subOrdinatesOnly = subOrdinatesOnly;
    }

    public void setWithAccompany(Boolean withAccompany) {
        this.withAccompany = withAccompany;
    }

    public void setByOthers(Boolean byOthers) {
        this.byOthers = byOthers;
    }

    /**
     * Also boxed, so an unset type is null and left out, not sent as 0.
     */
    private Integer targetType;
    private Integer customerType;

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }
}
