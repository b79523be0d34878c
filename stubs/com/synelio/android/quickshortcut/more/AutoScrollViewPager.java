// Replacement for the auto-scroll view pager library (not served): a ViewPager that, once started,
// moves to the next page every interval, from the end back to the first page when cycling, and
// pauses while touched if asked to and while off screen.
package com.synelio.android.quickshortcut.more;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollStep = this::scrollOnce;
    private long interval = 1500;
    private boolean cycle;
    private boolean stopScrollWhenTouch;
    private boolean autoScroll;
    private boolean pausedByTouch;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void setInterval(long interval) {
        // Unlike the library's setInterval, which only stores the value, this restarts the pending
        // step at once when scrolling is on.
        this.interval = interval;
        if (autoScroll) {
            schedule();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    private void schedule() {
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, interval);
    }

    private void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        int next = getCurrentItem() + 1;
        if (next < count) {
            setCurrentItem(next, true);
        } else if (cycle && count > 0) {
            setCurrentItem(0, true);
        }
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule();
        }
    }

    /** Off screen, the pages stop moving. */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (stopScrollWhenTouch && autoScroll && action == MotionEvent.ACTION_DOWN) {
            pausedByTouch = true;
            handler.removeCallbacks(scrollStep);
        } else if (pausedByTouch && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Also resumes on ACTION_CANCEL, where the library resumes only on ACTION_UP.
            pausedByTouch = false;
            schedule();
        }
        return super.dispatchTouchEvent(event);
    }
}
