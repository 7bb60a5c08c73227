package com.dalveno.generic.response;

/**
 * Carries only the envelope; the summary's figures are not read here.
 */
public class DmsOrderSummaryResponse extends BaseResponse {
}
