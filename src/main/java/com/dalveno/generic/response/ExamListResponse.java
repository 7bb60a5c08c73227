package com.dalveno.generic.response;

public class ExamListResponse extends BaseResponse {

    private ExamListResponseData data;

    /**
     * One page of exams, typed as SurveyDTO by ExamListResponseData.
     */
    public ExamListResponseData getData() {
        return data;
    }
}
