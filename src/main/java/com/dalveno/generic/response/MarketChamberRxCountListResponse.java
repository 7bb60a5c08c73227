package com.dalveno.generic.response;

/**
 * Declares no data field; only the envelope's status and message remain.
 */
public class MarketChamberRxCountListResponse extends BaseResponse {
}
