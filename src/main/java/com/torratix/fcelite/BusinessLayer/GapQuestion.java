package com.torratix.fcelite.BusinessLayer;

import java.util.List;

/** A test whose items each accept several written answers (open cloze, word formation). */
public abstract class GapQuestion extends Question {

    private final List<List<String>> answers;

    protected GapQuestion(String title, List<List<String>> answers) {
        super(title);
        this.answers = answers;
    }

    /** The accepted answers of item n, counted from 1. */
    public List<String> getAnswer(int n) {
        return answers.get(n - 1);
    }
}
