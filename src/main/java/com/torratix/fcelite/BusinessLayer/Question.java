package com.torratix.fcelite.BusinessLayer;

/** A test of any quiz type; the subclass holds its accepted answers. */
public abstract class Question {

    private final String title;

    protected Question(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
