package com.dalveno.generic.dto;

/**
 * One choice of a single- or multiple-choice question.
 */
public class QuestionOptionDTO extends BaseEntityDTO {

    /**
     * Only the option text is declared here; any other fields come from BaseEntityDTO.
     */
    private String option;

    public String getOption() {
        return option;
    }
}
