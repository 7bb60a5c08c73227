package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;

public class AttendanceListResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading the page.
     */
    private BaseListResponseData<UserAttendanceDTO> data;

    public BaseListResponseData<UserAttendanceDTO> getData() {
        return data;
    }
}
