package com.dalveno.generic.response;

/**
 * Only the envelope fields of BaseResponse are read; order details are not.
 */
public class DmsOrderDetailsResponse extends BaseResponse {
}
