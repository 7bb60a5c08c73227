package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZendeVikDTO;

/**
 * Content typed to ZendeVikDTO; paging fields come from BaseListResponseData.
 */
public class ZendeVikListResponseData extends BaseListResponseData<ZendeVikDTO> {
}
