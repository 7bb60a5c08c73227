package model;

/**
 * A doctor as the app shows it: the doctor's fields, display texts for the list (degree, category,
 * institute) and the mapping lists as JSON. approved is null until the doctor is approved or
 * rejected.
 */
public class Contact {

    /**
     * For a draft row, id holds the draft's selected id instead of the server's doctor id.
     */
    private Long id;
    private Long doctorId;
    private String name;
    private String code;
    private String address;
    /**
     * title through phone, and email, have no setters. DoctorMapper does not fill them.
     */
    private String title;
    private String prefix;
    private String firstName;
    private String middleName;
    private String lastName;
    private String phone;
    /**
     * email and chamber are typed as Object. DoctorMapper puts the first chamber's name, a String,
     * into chamber.
     */
    private Object email;
    private String division;
    private String district;
    private String thana;
    private String union;
    private String remarks;
    private String hobby;
    private String religion;
    /**
     * This is the text as the server sends it. MaritalStatus.findByName turns it into a constant
     * and gives null for unknown text.
     */
    private String maritalStatus;
    /**
     * The value is boxed, so a value the server did not send stays null.
     */
    private Double yearlyBusinessCapacity;
    private Object chamber;
    /**
     * speciality fields come from the first speciality mapping only, deleted or not.
     */
    private Long specialityId;
    private String specialityName;
    /**
     * designation fields stay null when the doctor has no designation.
     */
    private Long designationId;
    private String designationName;
    /**
     * degree and institute hold names joined by CompareUtils.join, with deleted entries left out.
     */
    private String degree;
    /**
     * category holds the distinct category names of the kept markets, in first-seen order, joined
     * the same way.
     */
    private String category;
    private String institute;
    /**
     * imageUrl comes from the DTO's image field.
     */
    private String imageUrl;
    /**
     * approved is cleared to null for draft rows.
     */
    private Boolean approved;
    /**
     * The *ListJson fields hold the server's mapping lists as Gson JSON, with deleted entries
     * included. A null list is stored as the text "null", not as null.
     */
    private String degreeListJson;
    private String specialityListJson;
    private String subSpecialityListJson;
    private String brandListJson;
    private String instituteListJson;
    private String subSegmentListJson;
    private String contactListJson;
    private String imageListJson;
    private String marketListJson;
    private String chamberListJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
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

    public String getTitle() {
        return title;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public Object getEmail() {
        return email;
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

    public Object getChamber() {
        return chamber;
    }

    public void setChamber(Object chamber) {
        this.chamber = chamber;
    }

    public Long getSpecialityId() {
        return specialityId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public Long getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public String getDegreeListJson() {
        return degreeListJson;
    }

    public void setDegreeListJson(String degreeListJson) {
        this.degreeListJson = degreeListJson;
    }

    public String getSpecialityListJson() {
        return specialityListJson;
    }

    public void setSpecialityListJson(String specialityListJson) {
        this.specialityListJson = specialityListJson;
    }

    public String getSubSpecialityListJson() {
        return subSpecialityListJson;
    }

    public void setSubSpecialityListJson(String subSpecialityListJson) {
        this.subSpecialityListJson = subSpecialityListJson;
    }

    public String getBrandListJson() {
        return brandListJson;
    }

    public void setBrandListJson(String brandListJson) {
        this.brandListJson = brandListJson;
    }

    public String getInstituteListJson() {
        return instituteListJson;
    }

    public void setInstituteListJson(String instituteListJson) {
        this.instituteListJson = instituteListJson;
    }

    public String getSubSegmentListJson() {
        return subSegmentListJson;
    }

    public void setSubSegmentListJson(String subSegmentListJson) {
        this.subSegmentListJson = subSegmentListJson;
    }

    public String getContactListJson() {
        return contactListJson;
    }

    public void setContactListJson(String contactListJson) {
        this.contactListJson = contactListJson;
    }

    public String getImageListJson() {
        return imageListJson;
    }

    public void setImageListJson(String imageListJson) {
        this.imageListJson = imageListJson;
    }

    public String getMarketListJson() {
        return marketListJson;
    }

    public void setMarketListJson(String marketListJson) {
        this.marketListJson = marketListJson;
    }

    public String getChamberListJson() {
        return chamberListJson;
    }

    public void setChamberListJson(String chamberListJson) {
        this.chamberListJson = chamberListJson;
    }
}
