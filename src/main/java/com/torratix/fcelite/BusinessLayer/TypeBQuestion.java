package com.torratix.fcelite.BusinessLayer;

import java.util.List;

/**
 * Open cloze: the accepted words of each of its 8 gaps.
 */
public class TypeBQuestion extends GapQuestion {

    public TypeBQuestion(String title, List<List<String>> answers) {
        super(title, answers);
    }
}
