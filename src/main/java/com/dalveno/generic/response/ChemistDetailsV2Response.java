package com.dalveno.generic.response;

public class ChemistDetailsV2Response extends BaseResponse {
}
