package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyDTO;

/**
 * The reply of an exam's details: the exam under "Exam".
 */
public class ExamDetailsResponseData {

    private SurveyDTO exam;

    /**
     * Returns the exam field; the getter's name does not change the key read.
     */
    public SurveyDTO getExamDetails() {
        return exam;
    }
}
