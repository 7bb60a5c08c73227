package com.dalveno.generic.response;

public class AttendanceSummaryByMarketListResponse extends BaseResponse {
}
