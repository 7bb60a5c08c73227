package com.dalveno.generic.dto;

import java.util.List;

/**
 * One question of a survey or exam: its type (a QuestionType name), text, marks, options and
 * the answers given to it.
 */
public class SurveyQuestionDTO extends BaseEntityDTO {

    /**
     * Kept as a plain string; nothing here checks it against QuestionType.
     */
    private String questionType;
    private String question;
    private Double score;
    private List<QuestionOptionDTO> optionList;
    private List<SurveyAnswerDTO> answerList;

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestion() {
        return question;
    }

    public Double getScore() {
        return score;
    }

    public List<QuestionOptionDTO> getOptionList() {
        return optionList;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setAnswerList or a reader fills
     * it.
     */
    public List<SurveyAnswerDTO> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<SurveyAnswerDTO> answerList) {
        this.answerList = answerList;
    }
}
