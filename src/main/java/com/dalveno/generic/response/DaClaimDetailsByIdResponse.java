package com.dalveno.generic.response;

/**
 * Only the envelope is parsed; the claim's fields are not kept.
 */
public class DaClaimDetailsByIdResponse extends BaseResponse {
}
