/*
 * Robolectric tests that drive the app's screens through intents and check what they show and
 * store: launcher buttons, start screens, result scores and corrections, saved progress, lock
 * state and leaving animations. Each type has two tests in the bundled script, and the second is
 * premium. dropSingletons clears the cached singletons before each test so nothing carries over.
 * Helpers build the intents, read text views and list rows, and leave a screen by back or by the
 * toolbar arrow.
 */
package com.torratix.fcelite;

import static com.torratix.fcelite.BusinessLayer.QuizData.QuizType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.fcelite.BusinessLayer.*;
import com.torratix.fcelite.BusinessLayer.QuizData.QuizType;
import com.torratix.fcelite.DataLayer.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mark images per quiz type, indexed by ordinal.
     */
    private static final int[] MARKS = {R.mipmap.mark_1, R.mipmap.mark_2, R.mipmap.mark_3, R.mipmap.mark_4};
    /** Test 1 of each type, answered with 5, 8 and 3 right and 9 of 12 points. */
    private static final String[][] ANSWERS = {{"spent", "took", "crowded", "view", "set", "", "", ""},
            {"in", "which", "been", "as", "of", "to", "the", "than"}, {"employees", "flexibility", "advantage", "", "", "", "", ""},
            {"had better not go", "was not allowed to", "in spite of the rain", "took up running", "was to be", "I stay"}};

    /** Each test has a new app: the singletons of the last one are dropped. */
    @Before
    public void dropSingletons() throws Exception {
        // Sets each class's static instance field to null by reflection, so the next getInstance
        // builds a new object for this test's application; each class must keep that exact field
        // name.
        for (Class<?> type : new Class<?>[]{DataBaseHelper.class, UserStats.class, PreferencesManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Every screen opened here gets the type, test id 1, the given answers and 125 elapsed
     * seconds; setup runs the activity through to resumed and visible.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, QuizType quizType, String... answers) {
        Intent intent = new Intent(app, screen).putExtra("QuizType", quizType)
                .putExtra("id", 1).putExtra("answers", answers).putExtra("elapsed", 125);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private QuizResultActivity showResult(QuizType quizType, String... answers) {
        return open(QuizResultActivity.class, quizType, answers).get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowScore(Activity activity, int position) {
        // Idling the main looper lets the list lay out its rows; findViewHolderForAdapterPosition
        // returns null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView testsList = activity.findViewById(R.id.testsList);
        return ((TextView) testsList.findViewHolderForAdapterPosition(position).itemView.findViewById(android.R.id.text2)).getText().toString();
    }

    private static void leave(Activity activity, boolean back) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Leaves by system back or, otherwise, by clicking the toolbar's ImageButton child, the
        // navigation arrow; either way the screen must finish and set the same pair of
        // transitions.
        if (back) activity.onBackPressed();
        else for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.left_to_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_to_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void launcherOpensEachQuizType() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.torratix.fcelite");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The launcher's content holds one LinearLayout whose child at each ordinal is that type's
        // button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (QuizType quizType : QuizType.values()) {
            TextView button = (TextView) buttons.getChildAt(quizType.ordinal());
            assertEquals(QuizData.getQuizName(quizType), button.getText().toString());
            button.performClick();
            // Each click starts one intent, and the intents are read off in turn.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(QuizStartActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(quizType, started.getSerializableExtra("QuizType"));
        }
    }

    @Test
    public void finishedTestScoreIsSavedAndReplaced() {
        // A run with 8 right is saved; the second run, with 2 right, overwrites it, and the taken
        // count stays 1 because the same row is updated.
        showResult(TYPE_B, ANSWERS[1]);
        assertEquals(8, (int) DataBaseHelper.getInstance(app).getTestData(TYPE_B, true).get(0).score);
        assertEquals(1, UserStats.getInstance(app).getTypeBTestsTaken());
        showResult(TYPE_B, "in", "which", "", "", "", "", "", "");
        assertEquals(2, (int) DataBaseHelper.getInstance(app).getTestData(TYPE_B, true).get(0).score);
        assertEquals(1, UserStats.getInstance(app).getTypeBTestsTaken());
    }

    @Test
    public void liteAppKeepsPremiumTestsLocked() {
        for (int status : new int[]{0, 1}) {
            // commit writes at once; the singleton made in the first round holds the same
            // preferences object, so the second round sees status 1.
            app.getSharedPreferences("fcelite", 0).edit().putInt("premium_status", status).commit();
            boolean lite = PreferencesManager.getInstance(app).getPremiumStatus() == 0;
            for (QuizType quizType : QuizType.values()) {
                List<TestData> tests = DataBaseHelper.getInstance(app).getTestData(quizType, lite);
                assertFalse(tests.get(0).locked);
                // Test 1 is never locked; test 2 is locked only when status 0 makes the app lite.
                assertEquals(status == 0, tests.get(1).locked);
            }
        }
    }

    private static int scoreTypeD(String answer) {
        // One item whose first part accepts "had better" or "ought" and whose second part accepts
        // "not go" or "to stay"; the scoring method is called without starting the activity.
        TypeDQuestion question = new TypeDQuestion("", List.of(List.of("had better", "ought")), List.of(List.of("not go", "to stay")));
        return new QuizResultActivity().getNumberOfCorrectAnswersTypeD(question, new String[]{answer});
    }

    @Test
    public void typeDScoresEachPart() {
        // One point per matched part: the second case expects matching to ignore case and spaces,
        // and the middle two score only the first or only the second part.
        assertEquals(2, scoreTypeD("had better not go"));
        assertEquals(2, scoreTypeD("OUGHT  TOSTAY"));
        assertEquals(1, scoreTypeD("had better leave"));
        assertEquals(1, scoreTypeD("you should not go"));
        assertEquals(0, scoreTypeD(""));
    }

    @Test
    public void startScreenOpensEachQuizType() {
        // Expected toolbar colours, by ordinal.
        int[] colours = {0xFF76CAEC, 0xFF25A0D3, 0xFF1BB9E3, 0xFF1F79B8};
        for (QuizType quizType : QuizType.values()) {
            int t = quizType.ordinal();
            QuizStartActivity activity = open(QuizStartActivity.class, quizType).get();
            assertEquals(MARKS[t], shadowOf(((ImageView) activity.findViewById(R.id.quizIcon)).getDrawable()).getCreatedFromResId());
            assertEquals(colours[t], ((ColorDrawable) activity.findViewById(R.id.collapsing_toolbar).getBackground()).getColor());
            assertEquals(QuizData.getQuizName(quizType), text(activity, R.id.quizName));
            // Neither of the two tests has been taken yet, and row 2 shows Locked because the
            // premium status stays 0.
            assertEquals("0/2", text(activity, R.id.testTakenText));
            assertEquals("Locked", rowScore(activity, 1));
        }
    }

    @Test
    public void startScreenShowsSavedResultOnResume() {
        // Pausing first, then saving a result, checks that resuming reloads: 1 of 2 taken gives
        // 50, and 5 of 8 gives 5 * 100 / 8 = 62%.
        ActivityController<QuizStartActivity> controller = open(QuizStartActivity.class, TYPE_A).pause();
        showResult(TYPE_A, ANSWERS[0]);
        QuizStartActivity activity = controller.resume().get();
        assertEquals("1/2", text(activity, R.id.testTakenText));
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.quizStartProgressBar)).getProgress());
        assertEquals("62%", rowScore(activity, 0));
    }

    @Test
    public void leavingStartScreenClearsListPositionAndPausingKeepsIt() {
        for (boolean back : new boolean[]{true, false}) {
            // Pausing and resuming leave a saved list position in the static state; leaving by
            // back or by the arrow must clear it.
            QuizStartActivity activity = open(QuizStartActivity.class, TYPE_C).pause().resume().get();
            assertNotNull(QuizStartActivity.state);
            leave(activity, back);
            assertNull(QuizStartActivity.state);
        }
    }

    @Test
    public void resultScreenScoresEachQuizType() {
        // 5, 8 and 3 right out of 8 give 62, 100 and 37 percent, and 9 of 12 gives 75; 125 elapsed
        // seconds show as 02:05.
        String[] percents = {"62", "100", "37", "75"};
        String[] titles = {"A weekend by the sea", "The village library", "Working from home", "Key word transformations 1"};
        for (QuizType quizType : QuizType.values()) {
            int t = quizType.ordinal();
            QuizResultActivity activity = showResult(quizType, ANSWERS[t]);
            assertEquals(percents[t], text(activity, R.id.scoredPercent));
            assertEquals("02:05", text(activity, R.id.scoredTime));
            assertEquals(titles[t], text(activity, R.id.testName));
            assertEquals(QuizData.getQuizName(quizType), text(activity, R.id.quizName));
            assertEquals(MARKS[t], shadowOf(((ImageView) activity.findViewById(R.id.quizLogo)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void resultScreenShowsCorrectionsOfEachItem() {
        // Empty answers show two spaces before the arrow; type D pairs both parts with " + ".
        String[] lastRows = {"8.  \u2192 worth", "8. than \u2192 than", "8.  \u2192 successful", "6. I stay \u2192 would rather + stay / stayed"};
        for (QuizType quizType : QuizType.values()) {
            String[] answers = ANSWERS[quizType.ordinal()];
            ViewGroup corrections = showResult(quizType, answers).findViewById(R.id.corrections);
            // One row per given answer.
            assertEquals(answers.length, corrections.getChildCount());
            assertEquals(lastRows[quizType.ordinal()], ((TextView) corrections.getChildAt(answers.length - 1)).getText().toString());
        }
    }

    @Test
    public void resultScreenSharesScoreAndQuizType() {
        QuizResultActivity activity = showResult(TYPE_A, ANSWERS[0]);
        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the plain share intent, whose text must hold the percentage and the
        // quiz name.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("62%") && text.contains("Multiple choice cloze"));
    }

    @Test
    public void resultScreenInfoOpensHelp() {
        QuizResultActivity activity = showResult(TYPE_C, ANSWERS[2]);
        activity.findViewById(R.id.info).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        // The intent started by the info button is built into the help screen to check that it
        // shows the help text.
        MainHelpActivity helpActivity = Robolectric.buildActivity(MainHelpActivity.class, help).setup().get();
        TextView text = (TextView) ((ViewGroup) helpActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.help_text), text.getText().toString());
    }

    @Test
    public void resultScreenLeavesWithSlideByBackAndArrow() {
        // Both ways of leaving the result screen, each on a fresh screen.
        leave(showResult(TYPE_D, ANSWERS[3]), true);
        leave(showResult(TYPE_D, ANSWERS[3]), false);
    }
}
