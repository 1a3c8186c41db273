/*
 * Scores a finished quiz attempt and shows the result. onCreate reads the quiz type, test id, the
 * user's answers and the elapsed seconds from the launching intent. It then loads the matching
 * test through DataBaseHelper, counts correct answers with the scorer for that type, and stores
 * the score with saveTestProgress before filling the header and placing the result fragment for
 * that type. The share button later reads the percentage back from its TextView, so it shares
 * whatever onCreate wrote there. Back, the toolbar arrow and the home item all finish the screen
 * with the same slide animation.
 */
package com.torratix.fcelite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torratix.fcelite.BusinessLayer.QuizData;
import com.torratix.fcelite.BusinessLayer.TypeAQuestion;
import com.torratix.fcelite.BusinessLayer.TypeBQuestion;
import com.torratix.fcelite.BusinessLayer.TypeCQuestion;
import com.torratix.fcelite.BusinessLayer.TypeDQuestion;
import com.torratix.fcelite.DataLayer.DataBaseHelper;

public class QuizResultActivity extends AppCompatActivity {
    /**
     * Opened from the end edge when the menu action is chosen in onOptionsItemSelected.
     */
    DrawerLayout drawer;

    private QuizData.QuizType quizType;
    private int id = 0;
    /**
     * The user's answers in item order; each scorer compares answers[i] with the test's item at
     * the same position.
     */
    private String[] answers;
    /**
     * Elapsed time in seconds: parseElapsed divides it by 60 for minutes, and it is saved together
     * with the score.
     */
    private int elapsed;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        toolbar.setNavigationIcon(R.mipmap.back);

        // All four values come from the launching intent, and getExtras() must be non-null; an
        // absent "id" or "elapsed" reads as 0.
        quizType = (QuizData.QuizType) getIntent().getSerializableExtra("QuizType");
        id = getIntent().getExtras().getInt("id");
        answers = getIntent().getExtras().getStringArray("answers");
        elapsed = getIntent().getExtras().getInt("elapsed");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        int score = 0;
        DataBaseHelper db = DataBaseHelper.getInstance(this);

        final TextView scoredPercent = findViewById(R.id.scoredPercent);
        TextView scoredTime = findViewById(R.id.scoredTime);
        TextView testName = findViewById(R.id.testName);
        ImageView quizLogo = findViewById(R.id.quizLogo);
        TextView quizName =  findViewById(R.id.quizName);
        RelativeLayout buttonsLayout = findViewById(R.id.buttonsLayout);

        // Quiz names and the titles of types A to C go through Html.fromHtml, so markup in them is
        // rendered rather than shown as text.
        quizName.setText(Html.fromHtml(QuizData.getQuizName(quizType)));
        scoredTime.setText(parseElapsed());

        // Each case runs in the same order: logo, load the test, score, save progress, then title,
        // percentage and fragment. Because this runs in onCreate, a recreated activity repeats the
        // save with the same values.
        switch (quizType) {
            case TYPE_A:
                quizLogo.setImageResource(R.mipmap.mark_1);
                TypeAQuestion questionA = db.getTypeATest(id);
                score = getNumberOfCorrectAnswersTypeA(questionA, answers);
                db.saveTestProgress(quizType, id, score, elapsed);
                testName.setText(Html.fromHtml(questionA.getTitle()));
                // Types A to C score against 8; integer division truncates, so 5 correct gives
                // 5*100/8 = 62.
                scoredPercent.setText(Integer.toString(score * 100 / 8));
                // replace rather than add keeps a single result fragment in the container when
                // onCreate runs again.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        TypeAResultFragment.newInstance(id, answers)).commit();
                break;
            case TYPE_B:
                quizLogo.setImageResource(R.mipmap.mark_2);
                TypeBQuestion questionB = db.getTypeBTest(id);
                score = getNumberOfCorrectAnswersTypeB(questionB, answers);
                db.saveTestProgress(quizType, id, score, elapsed);
                testName.setText(Html.fromHtml(questionB.getTitle()));
                scoredPercent.setText(Integer.toString(score * 100 / 8));
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        TypeBResultFragment.newInstance(id, answers)).commit();
                break;
            case TYPE_C:
                quizLogo.setImageResource(R.mipmap.mark_3);
                TypeCQuestion questionC = db.getTypeCTest(id);
                score = getNumberOfCorrectAnswersTypeC(questionC, answers);
                db.saveTestProgress(quizType, id, score, elapsed);
                testName.setText(Html.fromHtml(questionC.getTitle()));
                scoredPercent.setText(Integer.toString(score * 100 / 8));
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        TypeCResultFragment.newInstance(id, answers)).commit();
                break;
            case TYPE_D:
                quizLogo.setImageResource(R.mipmap.mark_4);
                TypeDQuestion questionD = db.getTypeDTest(id);
                score = getNumberOfCorrectAnswersTypeD(questionD, answers);
                db.saveTestProgress(quizType, id, score, elapsed);
                // The type D title is set as plain text, without Html.fromHtml.
                testName.setText(questionD.getTitle());
                // Type D scores against 12 instead of 8; 9 points gives 9*100/12 = 75.
                scoredPercent.setText(Integer.toString(score * 100 / 12));
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        TypeDResultFragment.newInstance(id, answers)).commit();
                break;
        }

        ImageView help = findViewById(R.id.info);
        // Opens the help screen on top of this one without finishing the result screen.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainHelpActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
            }
        });

        ImageView share = findViewById(R.id.share);
        // The percentage is read from scoredPercent at tap time, so it matches what the switch
        // above displayed; the chooser lets the user pick the target app.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "I just scored " + scoredPercent.getText() +
                        "% in FCE Academy!");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I just scored " + scoredPercent.getText() +
                        "% in an FCE Academy " + getQuizTypeName() + " test! http://quizapp.example" +
                        "\u00A0 #FCE @QuizAppTeam");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
    }

    /**
     * Gives the readable type name for the shared message; the default branch covers TYPE_D and
     * any other value.
     */
    private String getQuizTypeName() {
        switch (quizType) {
            case TYPE_A:
                return "Multiple choice cloze";
            case TYPE_B:
                return "Open cloze";
            case TYPE_C:
                return "Word formation";
            default:
                return "Key word transformations";
        }
    }

    /**
     * Type A counts exact, case-sensitive matches at the same zero-based index. The loop runs over
     * the user's answers, so the test's answer list must be at least as long as answers.
     */
    public int getNumberOfCorrectAnswersTypeA(TypeAQuestion question, String[] answers) {
        int score = 0;
        for (int i = 0; i < answers.length; i++) {
            if (question.getAnswers().get(i).equals(answers[i])) score++;
        }
        return score;
    }

    /**
     * Type C numbers items from one, so answers[0] is checked against getAnswer(1); a point is
     * counted when that stored value contains the user's answer.
     */
    public int getNumberOfCorrectAnswersTypeC(TypeCQuestion question, String[] answers) {
        int score = 0;
        for (int i = 0; i < answers.length; i++) {
            if (question.getAnswer(i + 1).contains(answers[i])) score++;
        }
        return score;
    }

    /**
     * Type B uses the same one-based contains check as type C.
     */
    public int getNumberOfCorrectAnswersTypeB(TypeBQuestion question, String[] answers) {
        int score = 0;
        for (int i = 0; i < answers.length; i++) {
            if (question.getAnswer(i + 1).contains(answers[i])) score++;
        }
        return score;
    }

    // Two points for a fully correct answer, one point when only the first or the second part matches.
    public int getNumberOfCorrectAnswersTypeD(TypeDQuestion question, String[] answers) {
        // The loop runs over the test's item groups, so answers needs at least that many entries;
        // every pairing of an accepted first part with an accepted second part is tried.
        int score = 0;
        for (int i = 0; i < question.getFirstAnswers().size(); i++) {
            // 0 means nothing matched, 1 means the first part matched, -1 means the second part
            // matched and 2 means the full answer matched; Math.abs below turns -1 into one point.
            int hiddenScore = 0;
            // An empty answer skips the search and scores 0.
            if (answers[i].length() > 0) {
                search:
                for (int j = 0; j < question.getFirstAnswers().get(i).size(); j++) {
                    for (int l = 0; l < question.getSecondAnswers().get(i).size(); l++) {
                        // Spaces are stripped from both sides and case is ignored, so "had been
                        // working" equals first "had been" plus second "working" as
                        // "hadbeenworking".
                        if (answers[i].replace(" ", ""). equalsIgnoreCase(question
                                .getFirstAnswers().get(i).get(j)
                                .replace(" ", "") + (question.getSecondAnswers().get(i).get(l)
                                .replace(" ", "")))) {
                            hiddenScore = 2;
                            break search;
                        } else if (answers[i].replace(" ", "").startsWith(question.getFirstAnswers().get(i).get(j).replace(" ", ""))) {
                            if (hiddenScore == -1) {
                                hiddenScore = 2;
                                break search;
                            } else {
                                hiddenScore = 1;
                            }
                        } else if (answers[i].replace(" ", "").endsWith(question.getSecondAnswers().get(i).get(l).replace(" ", ""))) {
                            if (hiddenScore == 1) {
                                hiddenScore = 2;
                                break search;
                            } else {
                                hiddenScore = -1;
                            }
                        }
                    }
                }
            } else hiddenScore = 0;
            // Example with first "had been" and second "working": "had been walking" matches only
            // the prefix (1), "has been working" only the suffix (-1, so 1 point), and "had been
            // working" matches fully (2).
            score += Math.abs(hiddenScore);
        }
        return score;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the test id field. The home item finishes with the back animation
        // and then still falls through to the superclass.
        int id = item.getItemId();
        if (id == R.id.action_menu) {
            drawer.openDrawer(GravityCompat.END);
            return true;
        }
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen with the same slide animation as the toolbar arrow.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private String parseElapsed() {
        // Example: 125 seconds gives 2 minutes and 5 seconds, shown as "02:05"; minutes are not
        // capped, so 6000 seconds shows "100:00".
        int minutes = elapsed / 60;
        int seconds = elapsed % 60;
        return String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }
}
