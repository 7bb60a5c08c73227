package com.dalveno.generic.response;

import com.dalveno.generic.dto.SurveyRespondentDTO;

/**
 * The reply of an answer sheet's details: the sheet under "ExamRespondent".
 */
public class ExamRespondentDetailsResponseData {

    private SurveyRespondentDTO examRespondent;

    /**
     * Returns examRespondent; the getter is named after its DTO type.
     */
    public SurveyRespondentDTO getSurveyRespondent() {
        return examRespondent;
    }
}
