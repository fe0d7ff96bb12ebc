/*
 * Keeps the four positional forms given for one letter and answers each joining question from
 * whether the matching form was supplied.
 */
package com.zalnotor.languagehandlers;

/**
 * The presentation forms of one Arabic letter (or Lam ligature). A null form means the letter
 * does not join on that side.
 */
public class ArabicGlyph {
    private final String characters;
    private final String isolatedForm;
    private final String initialForm;
    private final String finalForm;
    private final String medialForm;

    public ArabicGlyph(String characters, String isolatedForm, String initialForm, String finalForm, String medialForm) {
        this.characters = characters;
        this.isolatedForm = isolatedForm;
        this.initialForm = initialForm;
        this.finalForm = finalForm;
        this.medialForm = medialForm;
    }

    /**
     * E.g. a glyph given only isolated and final forms can join the letter before it but not the
     * one after.
     */
    public boolean canConnectToNext() {
        return initialForm != null;
    }

    public boolean canConnectToPrevious() {
        return finalForm != null;
    }

    /**
     * Tested on its own, so it reports only on the medial form, not on both other checks together.
     */
    public boolean canConnectToBoth() {
        return medialForm != null;
    }

    public String getCharacters() {
        return characters;
    }

    public String getIsolatedForm() {
        return isolatedForm;
    }

    public String getInitialForm() {
        return initialForm;
    }

    public String getFinalForm() {
        return finalForm;
    }

    public String getMedialForm() {
        return medialForm;
    }
}
