package com.dalveno.generic.dto.monthlyAllowance;

/**
 * Approves (true) or rejects (false) a monthly allowance claim.
 */
public class MonthlyAllowanceApproveRequestDTO {

    private Long id;
    /**
     * Primitive, so it defaults to false: a request whose approved flag was never set reads as a
     * reject.
     */
    private boolean approved;

    public void setId(Long id) {
        this.id = id;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
