package com.dalveno.generic.response;

/**
 * Envelope only; list rows from the reply are not kept here.
 */
public class MarketLanneTiaByRxFromListResponse extends BaseResponse {
}
