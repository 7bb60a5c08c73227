package com.dalveno.generic.response;

/**
 * The reply of joining an exam; its content is only checked for presence.
 */
public class AnswerJoinResponseData {

    /**
     * Typed Object, so any JSON shape is accepted without being mapped to a class.
     */
    private Object content;

    public Object getContent() {
        return content;
    }
}
