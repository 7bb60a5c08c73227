package com.dalveno.generic.response;

/**
 * The reply of location/userLocationList; no caller reads its data.
 */
public class LocationUserLocationListResponse extends BaseResponse {
}
