package com.dalveno.generic.response;

/**
 * The envelope of the delivery list reply; no screen reads its data.
 */
public class CustomerDeliveryListResponse extends BaseResponse {
}
