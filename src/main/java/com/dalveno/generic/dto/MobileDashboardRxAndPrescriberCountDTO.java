package com.dalveno.generic.dto;

/**
 * Prescriptions (Rx) of a day and the doctors who wrote them.
 */
public class MobileDashboardRxAndPrescriberCountDTO {

    /**
     * Boxed counts stay null when absent; unboxing a null getter result throws
     * NullPointerException.
     */
    private Integer rxCount;
    private Integer prescriberCount;

    public Integer getRxCount() {
        return rxCount;
    }

    public Integer getPrescriberCount() {
        return prescriberCount;
    }
}
