package com.torratix.fcelite.BusinessLayer;

/** A test in its quiz type's list; the score is null when it was never taken. */
public class TestData {

    public final int id;
    public final String title;
    public final Integer score;
    public final boolean locked;

    public TestData(int id, String title, Integer score, boolean locked) {
        this.id = id;
        this.title = title;
        this.score = score;
        this.locked = locked;
    }
}
