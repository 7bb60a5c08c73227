package com.dalveno.generic.response;

/**
 * Envelope only; calendar entries from the reply are not parsed.
 */
public class PrescriptionProductRxCalendarListResponse extends BaseResponse {
}
