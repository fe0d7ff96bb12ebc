package com.zalnotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ViewAnimator;

/**
 * A two-state switch showing one of its two children: child 0 (closed) is the Arabic input
 * state, child 1 (opened) the Bangla one. A tap flips it, a drag to the right opens it and one to
 * the left closes it. The listeners fire only when the state changes.
 */
public class SlidingDrawer extends ViewAnimator {

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private final int touchSlop;
    private float downX;
    private OnDrawerOpenListener onDrawerOpenListener;
    private OnDrawerCloseListener onDrawerCloseListener;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener onDrawerOpenListener) {
        this.onDrawerOpenListener = onDrawerOpenListener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener onDrawerCloseListener) {
        this.onDrawerCloseListener = onDrawerCloseListener;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        int oldChild = getDisplayedChild();
        super.setDisplayedChild(whichChild);
        int newChild = getDisplayedChild();
        if (newChild == oldChild) {
            return;
        }
        if (newChild == 1) {
            if (onDrawerOpenListener != null) {
                onDrawerOpenListener.onDrawerOpened();
            }
        } else if (onDrawerCloseListener != null) {
            onDrawerCloseListener.onDrawerClosed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            // A drag: the tap handling is cancelled and the direction decides the state
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            setDisplayedChild(event.getX() > downX ? 1 : 0);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        setDisplayedChild(getDisplayedChild() == 0 ? 1 : 0);
        return super.performClick();
    }
}
