package com.dalveno.generic.response;

/**
 * The reply to a market details request.
 */
public class MarketDetailsResponse extends BaseResponse {
}
