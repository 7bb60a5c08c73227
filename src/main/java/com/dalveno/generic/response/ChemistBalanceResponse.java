package com.dalveno.generic.response;

public class ChemistBalanceResponse extends BaseResponse {
}
