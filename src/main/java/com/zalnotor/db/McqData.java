package com.zalnotor.db;

/**
 * One quiz question, built by DatabaseAccessor. The answer and the wrong answers are in one
 * language: the Bangla meaning when the question is the Arabic word, and the other way round.
 */
public class McqData {
    private final String question;
    private final String answer;
    private final String wrongAnswer1;
    private final String wrongAnswer2;
    private final String wrongAnswer3;
    private final String serial;
    private final boolean inStudyPlan;

    McqData(String question, String answer, String wrongAnswer1, String wrongAnswer2, String wrongAnswer3,
            String serial, boolean inStudyPlan) {
        this.question = question;
        this.answer = answer;
        this.wrongAnswer1 = wrongAnswer1;
        this.wrongAnswer2 = wrongAnswer2;
        this.wrongAnswer3 = wrongAnswer3;
        this.serial = serial;
        this.inStudyPlan = inStudyPlan;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getWrongAnswer1() {
        return wrongAnswer1;
    }

    public String getWrongAnswer2() {
        return wrongAnswer2;
    }

    public String getWrongAnswer3() {
        return wrongAnswer3;
    }

    /**
     * The word id, which is also the study-plan key.
     */
    public String getSerial() {
        return serial;
    }

    public boolean isInStudyPlan() {
        return inStudyPlan;
    }
}
