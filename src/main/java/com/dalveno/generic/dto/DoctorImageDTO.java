package com.dalveno.generic.dto;

/**
 * A doctor's image of one image type.
 */
public class DoctorImageDTO {

    private Long id;
    /**
     * image is a String. The type's required flag says whether a doctor must have an image of this
     * type.
     */
    private String image;
    private DoctorImageTypeDTO imageType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public DoctorImageTypeDTO getImageType() {
        return imageType;
    }

    public void setImageType(DoctorImageTypeDTO imageType) {
        this.imageType = imageType;
    }
}
