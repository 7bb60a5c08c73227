package com.dalveno.generic.response;

/**
 * Envelope only; callers can check the status but get no payment fields.
 */
public class DmsPaymentDetailsResponse extends BaseResponse {
}
