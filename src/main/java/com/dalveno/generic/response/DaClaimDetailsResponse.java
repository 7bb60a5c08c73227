package com.dalveno.generic.response;

/**
 * No data field, so callers see only the status and message.
 */
public class DaClaimDetailsResponse extends BaseResponse {
}
