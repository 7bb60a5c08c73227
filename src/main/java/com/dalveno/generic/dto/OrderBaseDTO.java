package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What customer and distributor invoices share: the id, the distributor and who made it when.
 */
public class OrderBaseDTO implements Serializable {

    private Long id;
    private DistributorDTO distributor;
    private UserDTO createdBy;
    private String createdAt;

    public Long getId() {
        return id;
    }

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
