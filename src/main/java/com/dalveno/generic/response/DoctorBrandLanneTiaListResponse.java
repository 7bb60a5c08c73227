package com.dalveno.generic.response;

/**
 * Declares no data field; only the BaseResponse envelope is parsed.
 */
public class DoctorBrandLanneTiaListResponse extends BaseResponse {
}
