package com.dalveno.generic.response;

/**
 * Envelope only; callers learn success from the status, not from a returned order.
 */
public class OrderAddResponse extends BaseResponse {
}
