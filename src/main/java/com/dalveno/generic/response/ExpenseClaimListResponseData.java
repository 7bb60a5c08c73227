package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseClaimDTO;

/**
 * Content typed to ExpenseClaimDTO; paging fields come from BaseListResponseData.
 */
public class ExpenseClaimListResponseData extends BaseListResponseData<ExpenseClaimDTO> {
}
