package com.dalveno.generic.response;

/**
 * Declares no data, so calculated prices in the reply are not kept.
 */
public class OrderCalculatePriceResponse extends BaseResponse {
}
