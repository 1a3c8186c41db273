/*
 * Counts, for each quiz type, how many tests exist and how many have a saved score. Every getter
 * queries the database helper afresh instead of caching. A taken count and a total for the same
 * type therefore run two separate queries, and both reflect any score saved in between.
 */
package com.torratix.fcelite.BusinessLayer;

import android.content.Context;

import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.List;

/** How many tests of each quiz type there are and are taken, read anew at each call. */
public class UserStats {

    /**
     * Created lazily by getInstance on first use and shared afterwards; only the first caller's
     * context is ever used.
     */
    private static UserStats instance;
    private final Context context;

    private UserStats(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized UserStats getInstance(Context context) {
        if (instance == null) instance = new UserStats(context);
        return instance;
    }

    private List<TestData> tests(QuizData.QuizType quizType) {
        // Passes lite as false, so premium tests are counted like any other.
        return DataBaseHelper.getInstance(context).getTestData(quizType, false);
    }

    private int taken(QuizData.QuizType quizType) {
        int taken = 0;
        for (TestData test : tests(quizType)) {
            // A test counts as taken once any score, even 0, has been saved; null means never
            // taken.
            if (test.score != null) taken++;
        }
        return taken;
    }

    public int getTypeATestsTaken() { return taken(QuizData.QuizType.TYPE_A); }

    public int getTypeBTestsTaken() { return taken(QuizData.QuizType.TYPE_B); }

    public int getTypeCTestsTaken() { return taken(QuizData.QuizType.TYPE_C); }

    public int getTypeDTestsTaken() { return taken(QuizData.QuizType.TYPE_D); }

    public int getTotalTypeATests() { return tests(QuizData.QuizType.TYPE_A).size(); }

    public int getTotalTypeBTests() { return tests(QuizData.QuizType.TYPE_B).size(); }

    public int getTotalTypeCTests() { return tests(QuizData.QuizType.TYPE_C).size(); }

    public int getTotalTypeDTests() { return tests(QuizData.QuizType.TYPE_D).size(); }
}
