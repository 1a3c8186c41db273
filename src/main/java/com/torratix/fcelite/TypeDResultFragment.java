/*
 * Type D corrections: each item's row shows the accepted first parts and second parts, with
 * alternatives joined by " / " and the two parts by " + ", e.g. "would rather + stay / stayed".
 */
package com.torratix.fcelite;

import android.text.TextUtils;

import com.torratix.fcelite.BusinessLayer.TypeDQuestion;
import com.torratix.fcelite.DataLayer.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/** The corrections of a type D test: the first part and the second part of each item. */
public class TypeDResultFragment extends ResultFragment {

    public static TypeDResultFragment newInstance(int id, String[] answers) {
        return withArguments(new TypeDResultFragment(), id, answers);
    }

    @Override
    List<String> getAcceptedAnswers(DataBaseHelper db, int id, int items) {
        TypeDQuestion question = db.getTypeDTest(id);
        List<String> accepted = new ArrayList<>();
        // The item count comes from the first parts; the second parts are read at the same index,
        // so both lists must have the same length.
        for (int i = 0; i < question.getFirstAnswers().size(); i++) {
            accepted.add(TextUtils.join(" / ", question.getFirstAnswers().get(i)) + " + "
                    + TextUtils.join(" / ", question.getSecondAnswers().get(i)));
        }
        return accepted;
    }
}
