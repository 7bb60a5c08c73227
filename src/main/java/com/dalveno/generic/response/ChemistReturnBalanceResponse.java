package com.dalveno.generic.response;

/**
 * Only the envelope's status and message are read from this reply.
 */
public class ChemistReturnBalanceResponse extends BaseResponse {
}
