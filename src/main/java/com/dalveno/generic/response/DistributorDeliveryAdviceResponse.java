package com.dalveno.generic.response;

/**
 * The envelope of the delivery advice reply; no screen reads its data.
 */
public class DistributorDeliveryAdviceResponse extends BaseResponse {
}
