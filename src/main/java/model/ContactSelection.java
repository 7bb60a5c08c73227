package model;

/**
 * A product brand that a stored doctor has been given.
 */
public class ContactSelection {

    /**
     * Null until set; getByBrands fills it with one of the requested brand ids.
     */
    private Long brandId;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
