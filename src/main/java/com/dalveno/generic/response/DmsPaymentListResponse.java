package com.dalveno.generic.response;

/**
 * Declares no data field; a caller sees only status and message.
 */
public class DmsPaymentListResponse extends BaseResponse {
}
