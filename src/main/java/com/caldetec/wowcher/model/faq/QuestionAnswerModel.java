/*
 * Question and answer pair with a selected flag, the only field that has a setter; the question
 * and response are read-only.
 */
package com.caldetec.wowcher.model.faq;

public class QuestionAnswerModel {

    private String question;
    private String response;
    private boolean selected;

    public String getQuestion() {
        return question;
    }

    public String getResponse() {
        return response;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
