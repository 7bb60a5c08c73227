package com.dalveno.generic.response;

import com.dalveno.generic.dto.PaymentDTO;

public class PaymentListResponseData extends BaseListResponseData<PaymentDTO> {

    /** The page's totals. */
    private Object stat;

    /**
     * Untyped: it arrives as generic maps, lists and numbers, so callers must cast.
     */
    public Object getStat() {
        return stat;
    }
}
