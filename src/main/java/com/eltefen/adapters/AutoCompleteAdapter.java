/*
 * Backs the suggestion dropdown of an AutoCompleteTextView. Each suggestion is drawn as a plain
 * single-line TextView styled for either the from side or the to side. Row height comes from that
 * side's font size. The constructor combines that height with the activity's maximum to fix the
 * dropdown height once. getView builds each row, caches it through a ViewHolder tag and reuses it,
 * so only the text changes per position.
 */
package com.eltefen.adapters;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;

import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<String> {

    /**
     * Used only to size the dropdown. In the six-argument constructor the rows shown come from
     * objects instead, so the two lists can differ in length.
     */
    private final List<String> strings;
    private final DictionaryActivity dictionaryActivity;
    /**
     * True selects the from-side typeface, gravity and English font size; false selects the
     * to-side ones and the other font size.
     */
    private boolean isFrom;
    /**
     * Row height in pixels, computed once; getView and getDropdownHeight both depend on it.
     */
    private final int textBoxHeight;

    public AutoCompleteAdapter(DictionaryActivity context, AutoCompleteTextView autoCompleteTextView, int textViewResourceId,
                               List<String> objects, List<String> strings, boolean isFrom) {
        super(context, textViewResourceId, objects);
        this.dictionaryActivity = context;
        this.strings = strings;
        this.isFrom = isFrom;
        // isFrom and dictionaryActivity must be assigned before this line, since getContentHeight
        // reads both. The height must also exist before getDropdownHeight runs next.
        this.textBoxHeight = getContentHeight();
        autoCompleteTextView.setDropDownHeight(getDropdownHeight(dictionaryActivity.getMaxDrowdownHeight()));
    }

    public AutoCompleteAdapter(DictionaryActivity context, AutoCompleteTextView autoCompleteTextView, int textViewResourceId,
                               List<String> strings, boolean isFrom) {
        super(context, textViewResourceId, strings);
        this.dictionaryActivity = context;
        this.strings = strings;
        this.isFrom = isFrom;
        this.textBoxHeight = getContentHeight();
        autoCompleteTextView.setDropDownHeight(getDropdownHeight(dictionaryActivity.getMaxDrowdownHeight()));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        try {
            // A new row is styled only here. Recycled rows keep their typeface, size and padding
            // and only get new text below.
            if (convertView == null) {
                TextView tv = new TextView(this.getContext());
                convertView = tv;
                holder = new ViewHolder();
                holder.textview = tv;
                holder.textview.setSingleLine(true);
                holder.textview.setMaxHeight(textBoxHeight);
                holder.textview.setMinimumHeight(textBoxHeight);
                holder.textview.setTextColor(dictionaryActivity.getResources().getColor(R.color.ava_color_09));
                if (isFrom) {
                    holder.textview.setTypeface(dictionaryActivity.getFromTypeface());
                    holder.textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dictionaryActivity.getEnglishFontSize());
                    // Horizontal padding is a third of the font size, so 30px text gives 10px on
                    // each side.
                    holder.textview.setPadding((int) (dictionaryActivity.getEnglishFontSize() / 3), 0, (int) (dictionaryActivity.getEnglishFontSize() / 3), 0);
                    holder.textview.setGravity(dictionaryActivity.getFromTypefaceGravity());

                } else {
                    holder.textview.setTypeface(dictionaryActivity.getToTypeface());
                    holder.textview.setGravity(dictionaryActivity.getToTypefaceGravity());
                    holder.textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, dictionaryActivity.getOtherFontSize());
                    holder.textview.setPadding((int) (dictionaryActivity.getOtherFontSize() / 3), 0, (int) (dictionaryActivity.getOtherFontSize() / 3), 0);
                }
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text and row count both come from the filtered items, not from strings.
            if (isFrom) {
                holder.textview.setText(dictionaryActivity.getFromFormattedString(getItem(position)));
            } else {
                holder.textview.setText(dictionaryActivity.getToFormattedString(getItem(position)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    private int getContentHeight() {
        // Multiplying the font size by 2.2 leaves room for one line, so 20px text gives a 44px
        // row.
        return (int) ((isFrom ? dictionaryActivity.getEnglishFontSize() : dictionaryActivity.getOtherFontSize()) * 2.2f);
    }

    /**
     * Returns WRAP_CONTENT when every row fits, with 5px of gap counted per row. An empty list
     * gives 0, so it also wraps. Otherwise it returns the height of the whole rows that fit. With
     * rows of 44px, 10 items and a max of 300, the full list needs 490, so 300/49 = 6 rows are
     * shown at 6*49 = 294.
     */
    public int getDropdownHeight(int maxHeight) {
        int fullHeight = (textBoxHeight + 5) * strings.size();
        int max;
        if (fullHeight > maxHeight) {
            // Each row counts with its 5px gap, so the rows never exceed maxHeight.
            max = Math.min(maxHeight / (textBoxHeight + 5), strings.size());
            return (textBoxHeight + 5) * max;
        } else {
            // WRAP_CONTENT is the negative constant -2, which setDropDownHeight treats as
            // size-to-content.
            max = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return max;
    }

    class ViewHolder {
        TextView textview;
    }
}
