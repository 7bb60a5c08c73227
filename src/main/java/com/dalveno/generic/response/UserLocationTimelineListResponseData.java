package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;

/**
 * Content typed to UserLocationTimeLineDTO; paging fields come from BaseListResponseData.
 */
public class UserLocationTimelineListResponseData extends BaseListResponseData<UserLocationTimeLineDTO> {
}
