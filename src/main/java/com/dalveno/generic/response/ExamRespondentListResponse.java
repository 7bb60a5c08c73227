package com.dalveno.generic.response;

public class ExamRespondentListResponse extends BaseResponse {

    private ExamRespondentListResponseData data;

    /**
     * A page of answer sheets; null if the reply has no data.
     */
    public ExamRespondentListResponseData getData() {
        return data;
    }
}
