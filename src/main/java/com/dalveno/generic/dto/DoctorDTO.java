package com.dalveno.generic.dto;

import java.util.List;

/**
 * A doctor as the doctor API sends and receives it: the doctor's fields and mapping lists.
 * isApproved stays empty until the doctor is approved or rejected.
 */
public class DoctorDTO {

    /**
     * guid has a setter but no getter; it is written here and not read back.
     */
    private String guid;
    private Long id;
    private String name;
    private String code;
    private String address;
    /**
     * The mapping lists are never initialised here, so each may be null rather than empty. Check
     * before iterating.
     */
    private List<DoctorDegreeDTO> doctorDegreeList;
    /**
     * The designation is a single object, not a list, and carries no deleted flag.
     */
    private DoctorDesignationDTO doctorDesignation;
    private List<DoctorSpecialityDTO> doctorSpecialityList;
    private List<DoctorSubSpecialityDTO> doctorSubSpecialityList;
    /**
     * Each brand mapping carries its own priority, counting from 1.
     */
    private List<DoctorBrandDTO> doctorBrandList;
    private List<DoctorSubSegmentDTO> doctorSubSegmentList;
    private List<InstituteDoctorDTO> doctorInstituteList;
    /**
     * Chambers, and the degree, speciality, sub-speciality, brand, sub-segment and market
     * mappings, mark an entry for removal with deleted = true.
     */
    private List<ChamberDTO> chamberList;
    /**
     * Contacts and images have no deleted flag, unlike the lists above.
     */
    private List<DoctorContactDTO> doctorContactList;
    private List<DoctorMarketDTO> doctorMarketList;
    /**
     * division, district, thana and union are held as Strings.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    private String remarks;
    private String hobby;
    private String religion;
    private String maritalStatus;
    /**
     * A Double that stays null when no capacity is given.
     */
    private Double yearlyBusinessCapacity;
    /**
     * Typed images go in doctorImageList. image is a separate single string.
     */
    private List<DoctorImageDTO> doctorImageList;
    private String image;
    /**
     * Getter only. Null means undecided, true approved and false rejected.
     */
    private Boolean isApproved;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<DoctorDegreeDTO> getDoctorDegreeList() {
        return doctorDegreeList;
    }

    public void setDoctorDegreeList(List<DoctorDegreeDTO> doctorDegreeList) {
        this.doctorDegreeList = doctorDegreeList;
    }

    public DoctorDesignationDTO getDoctorDesignation() {
        return doctorDesignation;
    }

    public void setDoctorDesignation(DoctorDesignationDTO doctorDesignation) {
        this.doctorDesignation = doctorDesignation;
    }

    public List<DoctorSpecialityDTO> getDoctorSpecialityList() {
        return doctorSpecialityList;
    }

    public void setDoctorSpecialityList(List<DoctorSpecialityDTO> doctorSpecialityList) {
        this.doctorSpecialityList = doctorSpecialityList;
    }

    public List<DoctorSubSpecialityDTO> getDoctorSubSpecialityList() {
        return doctorSubSpecialityList;
    }

    public void setDoctorSubSpecialityList(List<DoctorSubSpecialityDTO> doctorSubSpecialityList) {
        this.doctorSubSpecialityList = doctorSubSpecialityList;
    }

    public List<DoctorBrandDTO> getDoctorBrandList() {
        return doctorBrandList;
    }

    public void setDoctorBrandList(List<DoctorBrandDTO> doctorBrandList) {
        this.doctorBrandList = doctorBrandList;
    }

    public List<DoctorSubSegmentDTO> getDoctorSubSegmentList() {
        return doctorSubSegmentList;
    }

    public void setDoctorSubSegmentList(List<DoctorSubSegmentDTO> doctorSubSegmentList) {
        this.doctorSubSegmentList = doctorSubSegmentList;
    }

    public List<InstituteDoctorDTO> getDoctorInstituteList() {
        return doctorInstituteList;
    }

    public void setDoctorInstituteList(List<InstituteDoctorDTO> doctorInstituteList) {
        this.doctorInstituteList = doctorInstituteList;
    }

    public List<ChamberDTO> getChamberList() {
        return chamberList;
    }

    public void setChamberList(List<ChamberDTO> chamberList) {
        this.chamberList = chamberList;
    }

    public List<DoctorContactDTO> getDoctorContactList() {
        return doctorContactList;
    }

    public void setDoctorContactList(List<DoctorContactDTO> doctorContactList) {
        this.doctorContactList = doctorContactList;
    }

    public List<DoctorMarketDTO> getDoctorMarketList() {
        return doctorMarketList;
    }

    public void setDoctorMarketList(List<DoctorMarketDTO> doctorMarketList) {
        this.doctorMarketList = doctorMarketList;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public Double getYearlyBusinessCapacity() {
        return yearlyBusinessCapacity;
    }

    public void setYearlyBusinessCapacity(Double yearlyBusinessCapacity) {
        this.yearlyBusinessCapacity = yearlyBusinessCapacity;
    }

    public List<DoctorImageDTO> getDoctorImageList() {
        return doctorImageList;
    }

    public void setDoctorImageList(List<DoctorImageDTO> doctorImageList) {
        this.doctorImageList = doctorImageList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
