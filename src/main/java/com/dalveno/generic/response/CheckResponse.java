package com.dalveno.generic.response;

/**
 * The reply of the server info check.
 */
public class CheckResponse extends BaseResponse {
}
