package com.dalveno.generic.response;

/**
 * Only the envelope is parsed; report fields in the reply are not kept.
 */
public class UserAttendanceReportDetailsResponse extends BaseResponse {
}
