package com.dalveno.generic.response;

public class ChemistBookedAmountResponse extends BaseResponse {
}
