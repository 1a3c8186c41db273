/*
 * Builds the SQLite database from a bundled SQL script the first time it is opened. It reads tests
 * back as question objects by decoding their packed answer strings, writes scores, and lists each
 * type's tests with their progress and lock state. All callers share one instance from
 * getInstance, and every query opens the database through SQLiteOpenHelper, which runs onCreate on
 * first use.
 */
package com.torratix.fcelite.DataLayer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torratix.fcelite.BusinessLayer.QuizData.QuizType;
import com.torratix.fcelite.BusinessLayer.TestData;
import com.torratix.fcelite.BusinessLayer.TypeAQuestion;
import com.torratix.fcelite.BusinessLayer.TypeBQuestion;
import com.torratix.fcelite.BusinessLayer.TypeCQuestion;
import com.torratix.fcelite.BusinessLayer.TypeDQuestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The tests and their progress, created from assets/fce.sql. Answers are stored with items
 * separated by "|" and alternatives by "/".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * One helper per process, so all screens share the same open database.
     */
    private static DataBaseHelper instance;
    private final Context context;

    private DataBaseHelper(Context context) {
        super(context, "fce.db", null, 1);
        this.context = context;
    }

    public static synchronized DataBaseHelper getInstance(Context context) {
        // The application context is stored, so the first caller's activity is not held; contexts
        // passed on later calls are ignored.
        if (instance == null) instance = new DataBaseHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splits the script on ";" so that each chunk is one statement, so the script must have no
        // ";" other than between statements.
        try (Scanner statements = new Scanner(context.getAssets().open("fce.sql"), "UTF-8").useDelimiter(";")) {
            while (statements.hasNext()) {
                String statement = statements.next();
                // The text after the final ";" is blank, and execSQL runs one statement at a time,
                // so blank chunks are skipped.
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so it is rethrown unchecked, which makes opening
            // the database fail rather than leave it empty.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String[] getTest(QuizType quizType, int id) {
        // Type and id are bound as "?" parameters, both passed as strings; second_answers is read
        // for every type, but only type D uses it.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT title, answers, second_answers FROM tests"
                + " WHERE type = ? AND id = ?", new String[]{quizType.name(), String.valueOf(id)})) {
            cursor.moveToFirst();
            return new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
        }
    }

    private static List<List<String>> items(String answers) {
        List<List<String>> items = new ArrayList<>();
        // The "|" is escaped because split takes a regex, e.g. "been/gone|than" gives [[been,
        // gone], [than]]; String.split drops trailing empty strings, so "a||" yields one item.
        for (String item : answers.split("\\|")) items.add(Arrays.asList(item.split("/")));
        return items;
    }

    public TypeAQuestion getTypeATest(int id) {
        String[] test = getTest(QuizType.TYPE_A, id);
        // Type A splits only on "|": each gap has exactly one correct option and no alternatives.
        return new TypeAQuestion(test[0], Arrays.asList(test[1].split("\\|")));
    }

    public TypeBQuestion getTypeBTest(int id) {
        String[] test = getTest(QuizType.TYPE_B, id);
        return new TypeBQuestion(test[0], items(test[1]));
    }

    public TypeCQuestion getTypeCTest(int id) {
        String[] test = getTest(QuizType.TYPE_C, id);
        return new TypeCQuestion(test[0], items(test[1]));
    }

    public TypeDQuestion getTypeDTest(int id) {
        String[] test = getTest(QuizType.TYPE_D, id);
        // Type D's first and second parts come from separate columns, are decoded the same way and
        // are later read in parallel by index.
        return new TypeDQuestion(test[0], items(test[1]), items(test[2]));
    }

    /** Stores a test's latest score and elapsed seconds in place of any earlier ones. */
    public void saveTestProgress(QuizType quizType, int id, int score, int elapsed) {
        // UPDATE overwrites score and elapsed in the existing row; if no row matches type and id,
        // nothing is stored.
        getWritableDatabase().execSQL("UPDATE tests SET score = ?, elapsed = ? WHERE type = ? AND id = ?",
                new Object[]{score, elapsed, quizType.name(), id});
    }

    /** The tests of a quiz type in order; in the lite app the premium ones are locked. */
    public List<TestData> getTestData(QuizType quizType, boolean lite) {
        List<TestData> tests = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, score, premium FROM tests"
                + " WHERE type = ? ORDER BY id", new String[]{quizType.name()})) {
            while (cursor.moveToNext()) {
                // isNull is checked first so an untaken test keeps a null score instead of a
                // number; locked needs both lite and premium = 1.
                tests.add(new TestData(cursor.getInt(0), cursor.getString(1),
                        cursor.isNull(2) ? null : cursor.getInt(2), lite && cursor.getInt(3) == 1));
            }
        }
        return tests;
    }
}
