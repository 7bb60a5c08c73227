package com.dalveno.generic.response;

/**
 * Only status and message are read; request details are not.
 */
public class WeekendRequestDetailsResponse extends BaseResponse {
}
