package com.dalveno.generic.response;

public class BaseMicroServiceAddResponse extends BaseResponse {
}
