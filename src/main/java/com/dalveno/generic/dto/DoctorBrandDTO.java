package com.dalveno.generic.dto;

/**
 * A doctor's product brand, in priority order from 1; deleted marks a mapping to remove.
 */
public class DoctorBrandDTO {

    private Long id;
    private Boolean deleted;
    private ProductBrandDTO productBrand;
    /**
     * priority counts from 1 for the top brand. It has a setter but no getter, so it is written
     * here and never read back.
     */
    private Integer priority;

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

    public ProductBrandDTO getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(ProductBrandDTO productBrand) {
        this.productBrand = productBrand;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
