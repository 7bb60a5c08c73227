package com.dalveno.generic.response;

/**
 * Envelope only; monthly request rows are not parsed into fields.
 */
public class WeekendMonthlyRequestListResponse extends BaseResponse {
}
