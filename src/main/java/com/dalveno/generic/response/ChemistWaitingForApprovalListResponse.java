package com.dalveno.generic.response;

import com.dalveno.generic.dto.ChemistDTO;

public class ChemistWaitingForApprovalListResponse extends BaseResponse {

    private BaseListResponseData<ChemistDTO> data;

    /**
     * Null when the reply has no data object; check before paging.
     */
    public BaseListResponseData<ChemistDTO> getData() {
        return data;
    }
}
