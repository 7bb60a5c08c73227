package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

public class UserLeaveListResponse extends BaseResponse {

    private BaseListResponseData<UserLeaveDTO> data;

    /**
     * Null when the reply omits data; content holds UserLeaveDTO items.
     */
    public BaseListResponseData<UserLeaveDTO> getData() {
        return data;
    }
}
