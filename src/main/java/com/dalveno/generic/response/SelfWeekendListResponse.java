package com.dalveno.generic.response;

/**
 * Envelope only; the weekend list itself is not parsed into fields.
 */
public class SelfWeekendListResponse extends BaseResponse {
}
