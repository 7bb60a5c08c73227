package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

/**
 * A page of the sub-segment list.
 */
public class SubSegmentListResponse extends BaseResponse {

    private BaseListResponseData<SubSegmentDTO> data;

    /**
     * Null when data is missing; content holds this page's sub-segments.
     */
    public BaseListResponseData<SubSegmentDTO> getData() {
        return data;
    }
}
