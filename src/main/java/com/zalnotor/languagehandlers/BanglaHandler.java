package com.zalnotor.languagehandlers;

/**
 * Android shapes Bangla itself, so stored text is shown, taken and given back as it is.
 */
public class BanglaHandler implements StringHandler {

    @Override
    public String formatToDisplay(String input) {
        return input;
    }

    @Override
    public String formatInput(String input) {
        return input;
    }

    @Override
    public String reversreInput(String output) {
        return output;
    }
}
