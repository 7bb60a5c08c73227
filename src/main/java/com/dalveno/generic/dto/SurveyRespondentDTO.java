package com.dalveno.generic.dto;

import java.util.List;

/**
 * One answer sheet: who answered which survey or exam, and the questions with their answers.
 */
public class SurveyRespondentDTO extends BaseEntityDTO {

    private String guid;
    private UserDTO employee;
    private SurveyDTO survey;
    /**
     * This sheet's own question list, separate from survey's; setting one does not change the
     * other.
     */
    private List<SurveyQuestionDTO> questionList;
    /**
     * Boxed with no setter; null when the reply leaves it out, so unboxing getCanEdit directly can
     * throw.
     */
    private Boolean canEdit;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public UserDTO getEmployee() {
        return employee;
    }

    public void setEmployee(UserDTO employee) {
        this.employee = employee;
    }

    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        this.survey = survey;
    }

    public List<SurveyQuestionDTO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<SurveyQuestionDTO> questionList) {
        this.questionList = questionList;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }
}
