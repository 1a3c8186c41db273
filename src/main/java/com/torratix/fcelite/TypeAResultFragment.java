/*
 * Type A corrections: the accepted answers come straight from the stored options, one correct
 * option per gap, with no alternatives to join.
 */
package com.torratix.fcelite;

import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.List;

/** The corrections of a type A test. */
public class TypeAResultFragment extends ResultFragment {

    public static TypeAResultFragment newInstance(int id, String[] answers) {
        return withArguments(new TypeAResultFragment(), id, answers);
    }

    @Override
    List<String> getAcceptedAnswers(DataBaseHelper db, int id, int items) {
        return db.getTypeATest(id).getAnswers();
    }
}
