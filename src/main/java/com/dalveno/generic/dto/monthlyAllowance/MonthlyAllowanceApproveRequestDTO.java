package com.dalveno.generic.dto.monthlyAllowance;

public class MonthlyAllowanceApproveRequestDTO {
}
