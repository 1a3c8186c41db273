/*
 * Type B corrections: reads the open cloze test by id and joins each item's accepted words through
 * the shared gap helper, for as many items as answers were given.
 */
package com.torratix.fcelite;

import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.List;

/** The corrections of a type B test. */
public class TypeBResultFragment extends ResultFragment {

    public static TypeBResultFragment newInstance(int id, String[] answers) {
        return withArguments(new TypeBResultFragment(), id, answers);
    }

    @Override
    List<String> getAcceptedAnswers(DataBaseHelper db, int id, int items) {
        return getAcceptedAnswers(db.getTypeBTest(id), items);
    }
}
