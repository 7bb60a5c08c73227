package com.dalveno.generic.response;

/**
 * The envelope of the delivery details reply; no screen reads its data.
 */
public class DistributorDeliveryDetailsResponse extends BaseResponse {
}
