package com.dalveno.generic.dto;

import java.io.Serializable;

public class CustomerDTO implements Serializable {

    /**
     * Getters only. Nothing in this class sets the fields, so they start null.
     */
    private String customerName;
    private String customerCode;
    private String address;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getAddress() {
        return address;
    }
}
