package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPlanDTO;

/**
 * Content typed to TourPlanDTO; last and totals come from the base.
 */
public class TourPlanListResponseData extends BaseListResponseData<TourPlanDTO> {
}
