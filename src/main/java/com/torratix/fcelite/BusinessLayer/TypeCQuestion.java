package com.torratix.fcelite.BusinessLayer;

import java.util.List;

/**
 * Word formation: the accepted forms of each of its 8 gaps.
 */
public class TypeCQuestion extends GapQuestion {

    public TypeCQuestion(String title, List<List<String>> answers) {
        super(title, answers);
    }
}
