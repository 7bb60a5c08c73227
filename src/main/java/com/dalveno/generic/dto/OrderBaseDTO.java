package com.dalveno.generic.dto;

/**
 * What customer and distributor invoices share: the distributor and who made it when.
 */
public class OrderBaseDTO extends BaseEntityDTO {

    private DistributorDTO distributor;
    private UserDTO createdBy;
    /**
     * Held as text; nothing here parses it or checks its format.
     */
    private String createdAt;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
