/*
 * Binds a list of tests to two-line system rows. The title goes on top; below it is "Locked", a
 * percentage of the type's maximum points, or nothing for a test never taken. The points maximum
 * is fixed at construction from the quiz type.
 */
package com.torratix.fcelite.UserInterfaceLayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torratix.fcelite.BusinessLayer.QuizData;
import com.torratix.fcelite.BusinessLayer.TestData;
import com.torratix.fcelite.R;

import java.util.List;

/**
 * A row per test: its title and, once taken, its saved score as a percentage, or that it is locked.
 */
public class TestsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TestData> tests;
    // Type D tests have 12 points, the others 8, as on the result screen.
    private final int points;

    public TestsRecyclerAdapter(Context context, List<TestData> tests, QuizData.QuizType quizType) {
        this.context = context;
        this.tests = tests;
        points = quizType == QuizData.QuizType.TYPE_D ? 12 : 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the row layout
        // provides text1 and text2.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestData test = tests.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(android.R.id.text1)).setText(test.title);
        TextView testScore = row.findViewById(android.R.id.text2);
        // Locked takes precedence over any saved score. Multiplying before dividing keeps integer
        // precision: 5 of 8 gives 500 / 8 = 62, not 0, and 9 of 12 gives 75.
        if (test.locked) testScore.setText(R.string.locked);
        else testScore.setText(test.score == null ? "" : test.score * 100 / points + "%");
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }
}
