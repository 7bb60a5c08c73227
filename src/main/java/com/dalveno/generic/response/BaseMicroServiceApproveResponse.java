package com.dalveno.generic.response;

public class BaseMicroServiceApproveResponse extends BaseResponse {
}
