package com.jalnevex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that loads the asset font from getLocalizedFont() and, in init only, scales the text
 * size by getTextSizeFactor().
 */
public class BanglaTextView extends AppCompatTextView {
    // No initializer: it would run after the parent constructor's setText and undo it.
    private String lang;

    public BanglaTextView(Context context) {
        super(context);
        init(context);
    }

    public BanglaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BanglaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(),
                getLocalizedFont());
        if (getTypeface() != null) {
            setTypeface(myTypeface, getTypeface().getStyle());
        } else {
            setTypeface(myTypeface);
        }
        // A 40px size becomes 32px when lang is "en". Later setText calls never resize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getTextSize() * getTextSizeFactor()));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // Text starting with an ASCII character is treated as English
        if (text != null && text.length() > 0) {
            // Only the first character is checked; anything below '~' counts. Nothing resets lang.
            if (text.charAt(0) < '~') {
                lang = "en";
            }
        }

    }

    public double getTextSizeFactor() {
        if (!"en".equals(lang)) {
            return 1;
        }

        return 0.8f;
    }

    public static String getLocalizedFont() {
        return "fonts/Bangla.ttf";
    }
}
