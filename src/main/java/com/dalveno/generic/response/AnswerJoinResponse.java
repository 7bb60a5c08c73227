package com.dalveno.generic.response;

public class AnswerJoinResponse extends BaseResponse {

    /**
     * Null when the reply has no data; check it before reading content.
     */
    private AnswerJoinResponseData data;

    public AnswerJoinResponseData getData() {
        return data;
    }
}
