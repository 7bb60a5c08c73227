package com.dalveno.generic.dto;

import java.util.List;

/**
 * A survey or exam and its questions.
 */
public class SurveyDTO extends BaseEntityDTO {

    private String name;
    private List<SurveyQuestionDTO> questionList;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null; changes made through it
     * change this survey.
     */
    public List<SurveyQuestionDTO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SurveyQuestionDTO> questionList) {
        this.questionList = questionList;
    }
}
