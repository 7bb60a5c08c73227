package com.dalveno.generic.response;

/**
 * Only the envelope is read; allowance details are not parsed here.
 */
public class MonthlyAllowanceDetailsResponse extends BaseResponse {
}
