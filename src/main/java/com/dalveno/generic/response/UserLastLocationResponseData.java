package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLastLocationDTO;

/**
 * A list page: read the locations from content, typed UserLastLocationDTO.
 */
public class UserLastLocationResponseData extends BaseListResponseData<UserLastLocationDTO> {
}
