package com.dalveno.generic.response;

/**
 * The reply to a market level hierarchy request.
 */
public class MarketLevelListResponse extends BaseResponse {
}
