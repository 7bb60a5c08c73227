package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

public class SurveyRespondentListResponse extends BaseResponse {

    private BaseListResponseData<SurveyRespondentDTO> data;

    public BaseListResponseData<SurveyRespondentDTO> getData() {
        // Null when data is missing; items parse as SurveyRespondentDTO.
        return data;
    }
}
