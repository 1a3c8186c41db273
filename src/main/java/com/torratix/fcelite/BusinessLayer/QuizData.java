package com.torratix.fcelite.BusinessLayer;

/**
 * The four FCE quiz types and their display names.
 */
public class QuizData {

    public enum QuizType { TYPE_A, TYPE_B, TYPE_C, TYPE_D }

    private static final String[] QUIZ_NAMES = {"Multiple choice cloze", "Open cloze",
            "Word formation", "Key word transformations"};

    public static String getQuizName(QuizType quizType) {
        return QUIZ_NAMES[quizType.ordinal()];
    }
}
