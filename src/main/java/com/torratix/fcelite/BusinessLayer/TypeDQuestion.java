package com.torratix.fcelite.BusinessLayer;

import java.util.List;

/**
 * Key word transformations: the accepted first and second parts of each of its 6 items.
 */
public class TypeDQuestion extends Question {

    private final List<List<String>> firstAnswers;
    private final List<List<String>> secondAnswers;

    public TypeDQuestion(String title, List<List<String>> firstAnswers, List<List<String>> secondAnswers) {
        super(title);
        this.firstAnswers = firstAnswers;
        this.secondAnswers = secondAnswers;
    }

    public List<List<String>> getFirstAnswers() {
        return firstAnswers;
    }

    public List<List<String>> getSecondAnswers() {
        return secondAnswers;
    }
}
