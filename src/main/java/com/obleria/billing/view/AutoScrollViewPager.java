/*
 * A ViewPager that advances its page on a timer and, when its height is not exact, sizes itself to
 * its tallest child. startAutoScroll posts message 0 to ScrollHandler. The handler moves one page
 * in the set direction, wraps at the ends when loop is set, and reposts itself after intervalMs
 * plus the scroller's duration. Scroll speed comes from a SpeedScroller put into ViewPager's
 * private scroller field by reflection. If that fails, scroller stays null and the handler stops
 * without reposting. A touch pauses the cycle on down and restarts it on up.
 */
package com.obleria.billing.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.SpeedScroller;

public class AutoScrollViewPager extends ViewPager {

    public long intervalMs = 1500;
    /**
     * 0 steps backward; any other value steps forward.
     */
    public int direction = 1;
    public boolean loop = true;
    public boolean autoScroll = true;
    public boolean smoothScroll = true;
    public double speedFactor = 1.0;
    public double durationFactor = 1.0;
    /**
     * True while timed scrolling runs. startAutoScroll sets it and a touch down clears it.
     */
    public boolean isCycling = false;
    /**
     * Set when a touch down interrupts cycling, so that the following up restarts the timer.
     */
    public boolean resumeOnUp = false;

    public SpeedScroller scroller = null;
    /**
     * ScrollHandler holds the pager weakly, so a queued message does not keep a discarded pager
     * alive. Once the pager is collected, the message is dropped.
     */
    public Handler handler = new ScrollHandler(this);

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replace the pager's scroller so the scroll speed can be adjusted
        try {
            // Reads ViewPager's private mScroller and static sInterpolator fields. On any failure
            // the exception is printed and scroller stays null, which stops the handler from
            // scrolling or reposting.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            scroller = new SpeedScroller(getContext(), (Interpolator) interpolatorField.get(null));
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        this.isCycling = true;
        // The first delay is intervalMs plus the scroller duration divided by speedFactor and
        // multiplied by durationFactor. With the defaults of 1500 ms and factors of 1.0, a 250 ms
        // duration gives 1750 ms.
        long delay = (long)(this.intervalMs + (this.scroller == null ? 0 : (double) this.scroller.getDuration() / this.speedFactor * this.durationFactor));
        // Removing any pending message 0 first keeps repeated calls from queueing several timers.
        this.handler.removeMessages(0);
        this.handler.sendEmptyMessageDelayed(0, delay);
    }

    public static class ScrollHandler extends Handler {
        public final WeakReference<AutoScrollViewPager> pagerRef;

        public ScrollHandler(AutoScrollViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    AutoScrollViewPager pager = pagerRef.get();
                    if(pager == null) {
                        return;
                    }
                    SpeedScroller scroller = pager.scroller;
                    if (scroller != null) {
                        // scrollFactor is set to speedFactor for the page change, then switched to
                        // durationFactor, so the next delay reads the duration under
                        // durationFactor.
                        scroller.scrollFactor = pager.speedFactor;
                        int currentItem = pager.getCurrentItem();
                        PagerAdapter adapter = pager.getAdapter();
                        if (adapter != null) {
                            int count = adapter.getCount();
                            if (count > 1) {
                                // With count 3, stepping forward from item 2 gives 3, which equals
                                // count and wraps to 0 when loop is set. Stepping backward from 0
                                // gives -1 and wraps to 2. Without loop the page stays put, but
                                // the timer still reposts.
                                currentItem = pager.direction == 0 ? currentItem - 1 : currentItem + 1;
                                if (currentItem < 0) {
                                    if (pager.loop) {
                                        pager.setCurrentItem(count - 1, pager.smoothScroll);
                                    }
                                } else if (currentItem == count) {
                                    if (pager.loop) {
                                        pager.setCurrentItem(0, pager.smoothScroll);
                                    }
                                } else {
                                    // Ordinary steps always animate; only the wraparound jumps
                                    // follow smoothScroll.
                                    pager.setCurrentItem(currentItem, true);
                                }
                            }
                        }

                        scroller.scrollFactor = pager.durationFactor;
                        long delay = (long)(pager.intervalMs + (long)scroller.getDuration());
                        pager.handler.removeMessages(0);
                        pager.handler.sendEmptyMessageDelayed(0, delay);
                    }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (autoScroll) {
            if (action == MotionEvent.ACTION_DOWN && isCycling) {
                resumeOnUp = true;
                isCycling = false;
                handler.removeMessages(0);
            } else if(ev.getAction() == MotionEvent.ACTION_UP && resumeOnUp) {
                startAutoScroll();
            }
        }
        // Each touch asks the parent not to intercept, so the parent does not take over gestures
        // that start on the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For UNSPECIFIED or AT_MOST, every child is measured with unbounded height and the
        // tallest fixes an EXACTLY height. For example, children of 120 and 200 px give 200, and
        // no children give 0. An EXACTLY spec passes straight through.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int height = 0;
            for(int i = 0; i<getChildCount(); ++i) {
                View v = getChildAt(i);
                v.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = v.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
