package com.lannevel.box.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The new-user question that circle_task_reward hands out in "answer_info": the question, its
 * options, whether several options may be chosen, and the level sent back with the answer.
 * Passed to AnswerOptionDialogF through its arguments.
 */
public class AnswerDialogInfo implements Serializable {
    private String question;
    private List<String> options;
    private boolean multi;
    private String question_level;

    public String getQuestion() {
        return question;
    }

    public List<String> getOptions() {
        return options;
    }

    public boolean isMulti() {
        return multi;
    }

    public String getQuestion_level() {
        return question_level;
    }
}
