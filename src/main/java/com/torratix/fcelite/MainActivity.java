/*
 * Builds the launcher screen in code as a vertical list of buttons, one per quiz type in enum
 * order. Each button starts the start screen for its type, passing the type as the "QuizType"
 * extra.
 */
package com.torratix.fcelite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torratix.fcelite.BusinessLayer.QuizData;

/** The launcher: one button per quiz type, each opening that type's tests. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Enum order matches QUIZ_NAMES by ordinal, so the button at position i is the quiz type
        // with ordinal i.
        for (final QuizData.QuizType quizType : QuizData.QuizType.values()) {
            Button button = new Button(this);
            button.setText(QuizData.getQuizName(quizType));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enum travels as a Serializable extra; quizType is final so the anonymous
                    // listener can capture it.
                    startActivity(new Intent(MainActivity.this, QuizStartActivity.class).putExtra("QuizType", quizType));
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
