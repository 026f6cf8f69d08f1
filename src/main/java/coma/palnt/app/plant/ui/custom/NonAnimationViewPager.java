/*
 * ViewPager whose touch handling is gated by one flag and whose one-argument setCurrentItem never
 * animates. Code that calls the two-argument form can still ask for a smooth scroll.
 */
package coma.palnt.app.plant.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that jumps to a page without the slide animation, and whose swiping can be turned
 * off.
 */
public class NonAnimationViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public NonAnimationViewPager(Context context) {
        super(context);
    }

    public NonAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, the event is reported unhandled and never reaches ViewPager, because
        // the && short-circuits the super call; swipes then do nothing.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While paging is off, not intercepting leaves the touches to child views instead of the
        // pager.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
