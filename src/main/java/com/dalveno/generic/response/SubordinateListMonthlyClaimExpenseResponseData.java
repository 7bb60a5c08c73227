package com.dalveno.generic.response;

import com.dalveno.generic.dto.monthlyAllowance.MonthlyAllowanceSubordinateDto;

/**
 * Content typed to MonthlyAllowanceSubordinateDto; paging fields come from the base.
 */
public class SubordinateListMonthlyClaimExpenseResponseData extends BaseListResponseData<MonthlyAllowanceSubordinateDto> {
}
