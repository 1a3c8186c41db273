package com.torratix.fcelite.BusinessLayer;

import java.util.List;

/**
 * Multiple choice cloze: the correct option of each of its 8 gaps.
 */
public class TypeAQuestion extends Question {

    private final List<String> answers;

    public TypeAQuestion(String title, List<String> answers) {
        super(title);
        this.answers = answers;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
