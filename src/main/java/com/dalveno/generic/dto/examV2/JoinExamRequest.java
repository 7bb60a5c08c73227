package com.dalveno.generic.dto.examV2;

/**
 * The body of joining an exam.
 */
public class JoinExamRequest {

    /**
     * Boxed Long; an unset exam id is null, not 0.
     */
    private Long examId;

    public void setExamId(Long examId) {
        this.examId = examId;
    }
}
