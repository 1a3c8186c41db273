/*
 * Shows the start screen for one quiz type: a coloured collapsing header with the type's icon and
 * name, the taken/total count with a progress bar, and the list of that type's tests. onCreate
 * reads the quiz type from the intent and styles the header. onResume then rebuilds the stats and
 * the list through displayUserStats and restores the list's scroll position from the static state
 * field. That field is written in onPause and onSaveInstanceState and shared across instances of
 * this screen.
 */
package com.torratix.fcelite;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torratix.fcelite.BusinessLayer.QuizData;
import com.torratix.fcelite.BusinessLayer.UserStats;
import com.torratix.fcelite.DataLayer.DataBaseHelper;
import com.torratix.fcelite.DataLayer.PreferencesManager;
import com.torratix.fcelite.UserInterfaceLayer.TestsRecyclerAdapter;
import com.torratix.fcelite.UserInterfaceLayer.Views.TypefaceManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class QuizStartActivity extends AppCompatActivity {

    DrawerLayout drawer;
    /**
     * Read once in onCreate and used by every switch here; a missing extra leaves it null, and
     * switching on a null enum throws NullPointerException.
     */
    private QuizData.QuizType quizType;
    /**
     * Kept static so the list scroll position carries over to the next resume or instance of this
     * screen. It is cleared whenever the user leaves by back or up, or the instance is destroyed
     * for good.
     */
    static Parcelable state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_start);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                state = null;
            }
        });

        quizType = (QuizData.QuizType) getIntent().getSerializableExtra("QuizType");
        ImageView quizIcon = findViewById(R.id.quizIcon);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        // Each type gets its own icon and header colour, used both as content scrim and as
        // background so the collapsed and expanded header match. Only TYPE_A swaps the progress
        // drawable; the other types keep the layout's default.
        switch (quizType) {
            case TYPE_A:
                quizIcon.setImageResource(R.mipmap.mark_1);
                collapsingToolbar.setContentScrimColor(0xFF76CAEC);
                collapsingToolbar.setBackgroundColor(0xFF76CAEC);

                ProgressBar quizStartProgressBar = findViewById(R.id.quizStartProgressBar);
                quizStartProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.type_a_progress_bar));
                break;
            case TYPE_B:
                quizIcon.setImageResource(R.mipmap.mark_2);
                collapsingToolbar.setContentScrimColor(0xFF25A0D3);
                collapsingToolbar.setBackgroundColor(0xFF25A0D3);
                break;
            case TYPE_C:
                quizIcon.setImageResource(R.mipmap.mark_3);
                collapsingToolbar.setContentScrimColor(0xFF1BB9E3);
                collapsingToolbar.setBackgroundColor(0xFF1BB9E3);
                break;
            case TYPE_D:
                quizIcon.setImageResource(R.mipmap.mark_4);
                collapsingToolbar.setContentScrimColor(0xFF1F79B8);
                collapsingToolbar.setBackgroundColor(0xFF1F79B8);
                break;
        }
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceManager.getInstance(this).robotoBoldTF);
        collapsingToolbar.setTitle(QuizData.getQuizName(quizType));
        // The expanded title is made transparent so the name shows in the toolbar only when
        // collapsed, while the quizName TextView shows it in the expanded header.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));

        TextView quizName = findViewById(R.id.quizName);
        quizName.setText(QuizData.getQuizName(quizType));
    }

    @Override
    public void onResume() {
        super.onResume();
        // displayUserStats must run first because it installs a new layout manager and adapter on
        // each resume; a position restored before that would be lost with the replaced manager.
        displayUserStats();
        if (state != null) {
            RecyclerView testsList = findViewById(R.id.testsList);
            testsList.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RecyclerView testsList = findViewById(R.id.testsList);
        // The position goes into the static field rather than outState, so it is carried by the
        // field and not by the Bundle.
        state = testsList.getLayoutManager().onSaveInstanceState();
    }

    /**
     * Recomputes the stats on every call, so the counts reflect tests finished since the last
     * resume. Progress is taken*100/total with integer division, so 3 of 8 gives 37; a zero total
     * shows 0 instead of dividing by zero.
     */
    public void displayUserStats() {
        UserStats userStats = UserStats.getInstance(this);
        DataBaseHelper db = DataBaseHelper.getInstance(QuizStartActivity.this);
        TextView testTakenText = findViewById(R.id.testTakenText);
        ProgressBar quizStartProgressBar = findViewById(R.id.quizStartProgressBar);

        switch (quizType) {
            case TYPE_A:
                testTakenText.setText(userStats.getTypeATestsTaken() + "/" + userStats.getTotalTypeATests());
                if (userStats.getTotalTypeATests() != 0) {
                    quizStartProgressBar.setProgress(userStats.getTypeATestsTaken() * 100 / userStats.getTotalTypeATests());
                } else quizStartProgressBar.setProgress(0);
                break;
            case TYPE_B:
                testTakenText.setText(userStats.getTypeBTestsTaken() + "/" + userStats.getTotalTypeBTests());
                if (userStats.getTotalTypeBTests() != 0) {
                    quizStartProgressBar.setProgress(userStats.getTypeBTestsTaken() * 100 / userStats.getTotalTypeBTests());
                } else quizStartProgressBar.setProgress(0);
                break;
            case TYPE_C:
                testTakenText.setText(userStats.getTypeCTestsTaken() + "/" + userStats.getTotalTypeCTests());
                if (userStats.getTotalTypeCTests() != 0) {
                    quizStartProgressBar.setProgress(userStats.getTypeCTestsTaken() * 100 / userStats.getTotalTypeCTests());
                } else quizStartProgressBar.setProgress(0);
                break;
            case TYPE_D:
                testTakenText.setText(userStats.getTypeDTestsTaken() + "/" + userStats.getTotalTypeDTests());
                if (userStats.getTotalTypeDTests() != 0) {
                    quizStartProgressBar.setProgress(userStats.getTypeDTestsTaken() * 100 / userStats.getTotalTypeDTests());
                } else quizStartProgressBar.setProgress(0);
                break;
        }

        RecyclerView testsList = findViewById(R.id.testsList);
        // A fresh layout manager and adapter are created on every call, which resets the scroll
        // position until onResume restores it.
        testsList.setLayoutManager(new LinearLayoutManager(this));
        // getTestData receives true exactly when getPremiumStatus() returns 0.
        testsList.setAdapter(new TestsRecyclerAdapter(this, db.getTestData(
                quizType, PreferencesManager.getInstance(this).getPremiumStatus() == 0), quizType));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_menu) {
            drawer.openDrawer(GravityCompat.END);
            return true;
        }
        // Besides finishing with the slide animation, leaving by home clears the saved position,
        // so the next visit opens the list at the top.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            state = null;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The saved position is cleared after the animation is set, so the next visit starts the
        // list at the top.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
        state = null;
    }

    @Override
    public void onPause() {
        // Save the list state so onResume can restore it
        RecyclerView testsList = findViewById(R.id.testsList);
        // Saving here covers every time the screen goes to the background, not only the times the
        // system saves instance state.
        state = testsList.getLayoutManager().onSaveInstanceState();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept through a configuration change, so the recreated screen restores the position.
        if (!isChangingConfigurations()) state = null;
    }
}
