/*
 * Plain holder for one question-and-answer pair, plus a selection flag that starts false.
 */
package com.caldetec.wowcher.newUi.model;

public class Faq {
    private String Question;
    private String Answer;
    /**
     * This flag is private, and only setSelected changes it after construction.
     */
    private boolean isSelected = false;

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
