/*
 * Turns logical-order Arabic text into display text. Each letter becomes the form that fits its
 * neighbours, and lam followed by a matching letter merges into one ligature. Latin digits and
 * some punctuation become their Arabic counterparts. Unless the text holds both '[' and ']', each
 * digit run found by Utils.findNumbers is reversed first. The static glyphs table is filled once
 * when the class loads and is the only state; formatToDisplay reads it for the current character
 * and for the characters on either side, while formatInput and reversreInput return their argument
 * unchanged.
 */
package com.zalnotor.languagehandlers;

import com.zalnotor.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ArabicHandler implements StringHandler {
    /**
     * Keyed by source text: one character, or a two-character lam pair for ligatures. The
     * anonymous subclass's instance initializer fills it, so it is complete before formatToDisplay
     * first runs, and lookups never add entries.
     */
    private static Map<String, ArabicGlyph> glyphs = new HashMap<String, ArabicGlyph>() {
        // The character itself serves as its isolated form
        private void addGlyph(String _chars, String _final, String _initial, String _medial) {
            // The argument order differs from ArabicGlyph's constructor, which takes isolated,
            // initial, final and medial in that order; a table row therefore reads as final,
            // initial, medial.
            put(_chars, new ArabicGlyph(_chars, _chars, _initial, _final, _medial));
        }

        private void addGlyph(String _chars, String _isolated, String _final, String _initial, String _medial) {
            // Used where the isolated form differs from the key, as for the lam ligatures,
            // punctuation and digits.
            put(_chars, new ArabicGlyph(_chars, _isolated, _initial, _final, _medial));
        }
        {
            // Rows with null initial and medial forms give only isolated and final shapes for that
            // letter.
            addGlyph("\u0621", null, null, null);
            addGlyph("\u0622", "\uFE82", null, null);
            addGlyph("\u0623", "\uFE84", null, null);
            addGlyph("\u0624", "\uFE86", null, null);
            addGlyph("\u0625", "\uFE88", null, null);
            addGlyph("\u0626", "\uFE8A", "\uFE8B", "\uFE8C");
            addGlyph("\u0627", "\uFE8E", null, null);
            addGlyph("\u0628", "\uFE90", "\uFE91", "\uFE92");
            addGlyph("\u0629", "\uFE94", null, null);
            addGlyph("\u062A", "\uFE96", "\uFE97", "\uFE98");
            addGlyph("\u062B", "\uFE9A", "\uFE9B", "\uFE9C");
            addGlyph("\u062C", "\uFE9E", "\uFE9F", "\uFEA0");
            addGlyph("\u062D", "\uFEA2", "\uFEA3", "\uFEA4");
            addGlyph("\u062E", "\uFEA6", "\uFEA7", "\uFEA8");
            addGlyph("\u062F", "\uFEAA", null, null);
            addGlyph("\u0630", "\uFEAC", null, null);
            addGlyph("\u0631", "\uFEAE", null, null);
            addGlyph("\u0632", "\uFEB0", null, null);
            addGlyph("\u0633", "\uFEB2", "\uFEB3", "\uFEB4");
            addGlyph("\u0634", "\uFEB6", "\uFEB7", "\uFEB8");
            addGlyph("\u0635", "\uFEBA", "\uFEBB", "\uFEBC");
            addGlyph("\u0636", "\uFEBE", "\uFEBF", "\uFEC0");
            addGlyph("\u0637", "\uFEC2", "\uFEC3", "\uFEC4");
            addGlyph("\u0638", "\uFEC6", "\uFEC7", "\uFEC8");
            addGlyph("\u0639", "\uFECA", "\uFECB", "\uFECC");
            addGlyph("\u063A", "\uFECE", "\uFECF", "\uFED0");
            addGlyph("\u0641", "\uFED2", "\uFED3", "\uFED4");
            addGlyph("\u0642", "\uFED6", "\uFED7", "\uFED8");
            addGlyph("\u0643", "\uFEDA", "\uFEDB", "\uFEDC");
            addGlyph("\u0644", "\uFEDE", "\uFEDF", "\uFEE0");
            addGlyph("\u0645", "\uFEE2", "\uFEE3", "\uFEE4");
            addGlyph("\u0646", "\uFEE6", "\uFEE7", "\uFEE8");
            addGlyph("\u0647", "\uFEEA", "\uFEEB", "\uFEEC");
            addGlyph("\u0648", "\uFEEE", null, null);
            addGlyph("\u0649", "\uFEF0", null, null);
            addGlyph("\u064A", "\uFEF2", "\uFEF3", "\uFEF4");
            // Two-character keys are reached only through the lam look-ahead in formatToDisplay;
            // each supplies an isolated and a final ligature and no initial or medial one.
            addGlyph("\u0644\u0622", "\uFEF5", "\uFEF6", null, null);
            addGlyph("\u0644\u0623", "\uFEF7", "\uFEF8", null, null);
            addGlyph("\u0644\u0624", "\uFEF9", "\uFEFA", null, null);
            addGlyph("\u0644\u0627", "\uFEFB", "\uFEFC", null, null);
            // Non-letter rows supply only an isolated form.
            addGlyph(",", "\u060C", null, null, null);
            addGlyph(";", "\u061B", null, null, null);
            addGlyph("?", "\u061F", null, null, null);
            addGlyph("-", "\u0640", null, null, null);
            addGlyph("%", "\u066A", null, null, null);

            // These isolated forms add a second character after the mark, so the output can be
            // longer than the input.
            addGlyph(")", ")\u200F", null, null, null);
            addGlyph("!", "!\u200F", null, null, null);
            addGlyph(".", ".\u200F", null, null, null);
            addGlyph(":", ":\u200F", null, null, null);
            addGlyph("\u060C", "\u060C\u200F", null, null, null);
            addGlyph(",", ",\u200F", null, null, null);

            // Because the reversal step runs first, a run such as "12" has already become "21"
            // before each digit is mapped here.
            addGlyph("0", "\u0660", null, null, null);
            addGlyph("1", "\u0661", null, null, null);
            addGlyph("2", "\u0662", null, null, null);
            addGlyph("3", "\u0663", null, null, null);
            addGlyph("4", "\u0664", null, null, null);
            addGlyph("5", "\u0665", null, null, null);
            addGlyph("6", "\u0666", null, null, null);
            addGlyph("7", "\u0667", null, null, null);
            addGlyph("8", "\u0668", null, null, null);
            addGlyph("9", "\u0669", null, null, null);


        }
    };

    @Override
    public String formatToDisplay(String input) {
        // Digit runs are reversed only when the input lacks at least one of the two brackets; text
        // holding both '[' and ']' keeps its digits in order.
        if (input.indexOf("[") < 0 || input.indexOf("]") < 0) {
            StringBuffer inputBuffer = new StringBuffer(input);
            String[] numbers = Utils.findNumbers(input);
            if (numbers != null && numbers.length > 0) {
                // Starting at the full length lets the first search, for the last number, match
                // right at the end of the string.
                int offset = input.length();
                // Reversal keeps each number's length, so offsets into input still match
                // inputBuffer. Each match ends at or before the start of the previous one. For "a
                // 12 b 34", "34" is found at 7 and then "12" at 2, giving "a 21 b 43".
                for (int i = numbers.length - 1; i >= 0; i--) {
                    // lastIndexOf with a start index returns the last match beginning at or before
                    // it, so subtracting this number's length leaves room for the whole match
                    // before the previous one.
                    offset = input.lastIndexOf(numbers[i], offset - numbers[i].length());
                    inputBuffer.replace(offset, offset + numbers[i].length(), new StringBuffer(numbers[i]).reverse().toString());
                }
                input = inputBuffer.toString();
            }
        }

        // Ligatures shrink the output and marked punctuation grows it, so the input length is only
        // a starting capacity.
        StringBuilder builder = new StringBuilder(input.length());
        int i = 0, length = input.length();
        while (i < length) {
            boolean linkChars = false;
            ArabicGlyph glyph = null;
            String character = String.valueOf(input.charAt(i));
            // Lam followed by a matching letter is rendered as a single ligature
            if (character.equals("\u0644") && (i + 1) < length) {
                String strCombined = input.substring(i, i + 2);
                glyph = glyphs.get(strCombined);
                if (glyph != null) {
                    character = strCombined;
                    linkChars = true;
                }
            }
            if (!linkChars)
                glyph = glyphs.get(character);

            if (glyph != null) {
                boolean connectToPrevious = false;
                // Neighbours are looked up as single characters; a neighbour missing from the
                // table, or no neighbour at a string edge, leaves the flag false.
                if (i > 0 && glyphs.containsKey(String.valueOf(input.charAt(i - 1))))
                    connectToPrevious = glyphs.get(String.valueOf(input.charAt(i - 1))).canConnectToNext();
                boolean connectToNext = false;
                if (i < (length - 1) && glyphs.containsKey(String.valueOf(input.charAt(i + 1))))
                    connectToNext = glyphs.get(String.valueOf(input.charAt(i + 1))).canConnectToPrevious();

                // Choice falls through medial, final, initial, isolated. In three joining letters
                // the first takes the initial form, the middle the medial and the last the final,
                // provided each glyph reports it can join that way.
                if (connectToPrevious && connectToNext && glyph.canConnectToBoth())
                    builder.append(glyph.getMedialForm());
                else if (connectToPrevious && glyph.canConnectToPrevious())
                    builder.append(glyph.getFinalForm());
                else if (connectToNext && glyph.canConnectToNext())
                    builder.append(glyph.getInitialForm());
                else
                    builder.append(glyph.getIsolatedForm());
                // For a ligature this adds one and the i++ below adds another, so both characters
                // of the pair are consumed.
                if (linkChars)
                    i += (glyph.getCharacters().length() - 1);
            } else
                builder.append(character);
            i++;
        }
        return builder.toString();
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
