package com.dalveno.generic.response;

public class ExamRespondentDetailsResponse extends BaseResponse {

    private ExamRespondentDetailsResponseData data;

    /**
     * Null when the reply omits data; the answer sheet is inside it.
     */
    public ExamRespondentDetailsResponseData getData() {
        return data;
    }
}
