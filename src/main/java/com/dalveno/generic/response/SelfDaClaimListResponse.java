package com.dalveno.generic.response;

/**
 * Declares no data, so list rows and paging fields are not read.
 */
public class SelfDaClaimListResponse extends BaseResponse {
}
