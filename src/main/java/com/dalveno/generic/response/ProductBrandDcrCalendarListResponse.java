package com.dalveno.generic.response;

/**
 * Only status and message are parsed from this calendar reply.
 */
public class ProductBrandDcrCalendarListResponse extends BaseResponse {
}
