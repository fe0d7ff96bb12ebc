// Stand-in for the com.willy.ratingbar star bar (not served by Maven Central): a row of five stars that
// a tap fills up to the tapped one; only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    /**
     * Five stars are fixed and attrs is never read, whereas the library's BaseRatingBar takes its
     * star count and drawables from layout attributes such as srb_numStars.
     */
    private static final int NUM_STARS = 5;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int stars = i + 1;
            ImageView star = new ImageView(context);
            star.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            star.setOnClickListener(v -> {
                rating = stars;
                update();
                if (listener != null) {
                    listener.onRatingChange(this, rating, true);
                }
            });
            addView(star);
        }
    }

    public void setEmptyDrawable(Drawable drawable) {
        emptyDrawable = drawable;
        update();
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        update();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    private void update() {
        for (int i = 0; i < NUM_STARS; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < rating ? filledDrawable : emptyDrawable);
        }
    }
}
