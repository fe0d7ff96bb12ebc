/*
 * Three String conversions per language; BanglaHandler returns each input unchanged.
 */
package com.zalnotor.languagehandlers;

public interface StringHandler {

    String formatToDisplay(String input);

    String formatInput(String input);

    String reversreInput(String output);
}
