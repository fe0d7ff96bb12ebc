/*
 * Supplies a fixed six-row menu of share and copy choices for a translation pair given at
 * construction. Every row inflates the same share_content layout, holding the English text, a
 * separator and the formatted translation. The position decides which of these stay visible and
 * whether the option label reads share or copy. Positions 0 to 2 share and 3 to 5 copy, each trio
 * in the order: both texts, translation only, English only.
 */
package com.eltefen.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ar.bn.DictionaryActivity;
import com.ar.bn.R;
import com.zalnotor.utils.Constants;

public class ShareCopyAdapter extends BaseAdapter {

    private final DictionaryActivity dictionaryActivity;
    private LayoutInflater mInflater;
    private String englishText;
    private String otherText;

    public ShareCopyAdapter(DictionaryActivity dictionaryActivity, String englishText, String otherText) {
        this.dictionaryActivity = dictionaryActivity;
        this.englishText = englishText;
        this.otherText = otherText;
        mInflater = LayoutInflater.from(dictionaryActivity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        try {

            if (convertView == null) {
                // Inflating with a null parent ignores the root's layout attributes; the list
                // supplies its own layout parameters.
                convertView = mInflater.inflate(R.layout.share_content, null);

                holder = new ViewHolder();
                holder.tvEng = convertView.findViewById(R.id.tv_eng);
                holder.tvSeparator = convertView.findViewById(R.id.tv_colon);
                holder.tvOther = convertView.findViewById(R.id.tv_other);
                holder.tvOption = convertView.findViewById(R.id.tv_option);
                holder.tvOther.setTypeface(dictionaryActivity.getToTypeface());
                holder.tvOther.setGravity(dictionaryActivity.getToTypefaceGravity());
                // Packages ending in .bn get extra line spacing for the translation, added as text
                // size times BENGALI_SPACING_FACTOR, with the multiplier left at 1.0.
                if (dictionaryActivity.getPackageName().endsWith(".bn")) {
                    holder.tvOther.setLineSpacing(holder.tvOther.getPaint().getTextSize() * Constants.BENGALI_SPACING_FACTOR, 1.0f);
                }

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both texts are the same for every row; only visibility and the label change with
            // position. Each case sets all three visibilities, so a recycled row never keeps an
            // earlier state.
            holder.tvEng.setText(englishText);
            holder.tvOther.setText(dictionaryActivity.getToFormattedString(otherText));

            switch (position) {
                case 0:
                    holder.tvEng.setVisibility(View.VISIBLE);
                    holder.tvSeparator.setVisibility(View.VISIBLE);
                    holder.tvOther.setVisibility(View.VISIBLE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.share));
                    break;

                case 1:
                    holder.tvEng.setVisibility(View.GONE);
                    holder.tvSeparator.setVisibility(View.GONE);
                    holder.tvOther.setVisibility(View.VISIBLE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.share));
                    break;

                case 2:
                    holder.tvEng.setVisibility(View.VISIBLE);
                    holder.tvSeparator.setVisibility(View.GONE);
                    holder.tvOther.setVisibility(View.GONE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.share));
                    break;

                case 3:
                    holder.tvEng.setVisibility(View.VISIBLE);
                    holder.tvSeparator.setVisibility(View.VISIBLE);
                    holder.tvOther.setVisibility(View.VISIBLE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.copy));
                    break;

                case 4:
                    holder.tvEng.setVisibility(View.GONE);
                    holder.tvSeparator.setVisibility(View.GONE);
                    holder.tvOther.setVisibility(View.VISIBLE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.copy));
                    break;

                case 5:
                    holder.tvEng.setVisibility(View.VISIBLE);
                    holder.tvSeparator.setVisibility(View.GONE);
                    holder.tvOther.setVisibility(View.GONE);
                    holder.tvOption.setText(dictionaryActivity.getString(R.string.copy));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvEng;
        TextView tvSeparator;
        TextView tvOther;
        TextView tvOption;
    }

    @Override
    public int getCount() {
        // Must match the six cases in getView. A position outside them would keep whatever
        // visibility and label the recycled row already had.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object, so callers choose the action by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
}
