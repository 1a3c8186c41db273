/*
 * Type C corrections: reads the word formation test by id and joins each item's accepted forms
 * through the shared gap helper, one row per given answer.
 */
package com.torratix.fcelite;

import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.List;

/** The corrections of a type C test. */
public class TypeCResultFragment extends ResultFragment {

    public static TypeCResultFragment newInstance(int id, String[] answers) {
        return withArguments(new TypeCResultFragment(), id, answers);
    }

    @Override
    List<String> getAcceptedAnswers(DataBaseHelper db, int id, int items) {
        return getAcceptedAnswers(db.getTypeCTest(id), items);
    }
}
