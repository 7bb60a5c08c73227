package com.dalveno.generic.dto;

/**
 * A doctor's market with the doctor's category and average prescription count there; deleted
 * marks a mapping to remove.
 */
public class DoctorMarketDTO {

    private Long id;
    private Boolean deleted;
    /**
     * One entry per market. The category and prescription count apply only in that market, so a
     * doctor may be A in one market and B in another.
     */
    private MarketDTO market;
    private DoctorCategoryDTO category;
    /**
     * An Integer that may be null when not given. It is not derived here.
     */
    private Integer averagePrescriptionCount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public DoctorCategoryDTO getCategory() {
        return category;
    }

    public void setCategory(DoctorCategoryDTO category) {
        this.category = category;
    }

    public Integer getAveragePrescriptionCount() {
        return averagePrescriptionCount;
    }

    public void setAveragePrescriptionCount(Integer averagePrescriptionCount) {
        this.averagePrescriptionCount = averagePrescriptionCount;
    }
}
