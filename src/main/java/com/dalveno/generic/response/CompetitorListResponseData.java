package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorDTO;

/**
 * Paging fields and content come from BaseListResponseData, typed to CompetitorDTO.
 */
public class CompetitorListResponseData extends BaseListResponseData<CompetitorDTO> {
}
