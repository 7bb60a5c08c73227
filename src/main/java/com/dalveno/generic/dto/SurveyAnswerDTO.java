package com.dalveno.generic.dto;

/**
 * One answer to a question: typed text, a chosen option, or an image or file (a local path
 * until uploaded, then the server's file id) with its caption and place in the list.
 */
public class SurveyAnswerDTO extends BaseEntityDTO {

    private QuestionOptionDTO option;
    /**
     * Boxed, so it starts as null; setSelected takes a primitive and can set only true or false,
     * never null again.
     */
    private Boolean selected;
    private String answer;
    private String imageOrFile;
    private String caption;
    private Integer sequence;
    /**
     * Has no setter, so it stays null unless a reflective reader fills it from a reply.
     */
    private Double achievedScore;

    public QuestionOptionDTO getOption() {
        return option;
    }

    public void setOption(QuestionOptionDTO option) {
        this.option = option;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getImageOrFile() {
        return imageOrFile;
    }

    public void setImageOrFile(String imageOrFile) {
        this.imageOrFile = imageOrFile;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Takes an int, so the sequence can be set but never cleared back to null.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public Double getAchievedScore() {
        return achievedScore;
    }
}
