/*
 * Shows one correction row per answer the user gave. Each subclass supplies its test's accepted
 * answers from the database, and onCreateView pairs them with the given answers from the
 * fragment's arguments. Subclasses are created through their newInstance, which stores the test id
 * and answers with withArguments.
 */
package com.torratix.fcelite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torratix.fcelite.BusinessLayer.GapQuestion;
import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The corrections of a finished test: item by item, the answer given and the accepted answer.
 */
public abstract class ResultFragment extends Fragment {

    /**
     * Arguments go in the fragment's Bundle, which the framework restores when it recreates the
     * fragment; the generic return hands back the subclass type without a cast.
     */
    static <T extends ResultFragment> T withArguments(T fragment, int id, String[] answers) {
        Bundle arguments = new Bundle();
        arguments.putInt("id", id);
        arguments.putStringArray("answers", answers);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The accepted answer of each item of the test, as shown to the user. */
    abstract List<String> getAcceptedAnswers(DataBaseHelper db, int id, int items);

    /**
     * Shared by the gap types. Items count from 1, as getAnswer expects, and alternatives are
     * joined, e.g. [been, gone] becomes "been / gone".
     */
    static List<String> getAcceptedAnswers(GapQuestion question, int items) {
        List<String> accepted = new ArrayList<>();
        for (int n = 1; n <= items; n++) accepted.add(TextUtils.join(" / ", question.getAnswer(n)));
        return accepted;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        LinearLayout corrections = view.findViewById(R.id.corrections);
        String[] answers = getArguments().getStringArray("answers");
        // The number of given answers sets how many items the gap types read.
        List<String> accepted = getAcceptedAnswers(DataBaseHelper.getInstance(getContext()),
                getArguments().getInt("id"), answers.length);
        for (int i = 0; i < accepted.size(); i++) {
            TextView row = new TextView(getContext());
            // Each row reads "n. given → accepted"; an empty answer leaves two spaces before the
            // arrow, e.g. "8.  → worth".
            row.setText((i + 1) + ". " + answers[i] + " \u2192 " + accepted.get(i));
            corrections.addView(row);
        }
        return view;
    }
}
