package com.dalveno.generic.response;

public class ExamDetailsResponse extends BaseResponse {

    private ExamDetailsResponseData data;

    /**
     * Null if the reply has no data; the exam sits inside it.
     */
    public ExamDetailsResponseData getData() {
        return data;
    }
}
