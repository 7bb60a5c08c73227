package com.dalveno.generic.response;

import com.dalveno.generic.dto.SegmentDTO;

/**
 * A page of the segment list.
 */
public class SegmentListResponse extends BaseResponse {

    private BaseListResponseData<SegmentDTO> data;

    /**
     * Null when data is missing; content holds the segments of this page.
     */
    public BaseListResponseData<SegmentDTO> getData() {
        return data;
    }
}
