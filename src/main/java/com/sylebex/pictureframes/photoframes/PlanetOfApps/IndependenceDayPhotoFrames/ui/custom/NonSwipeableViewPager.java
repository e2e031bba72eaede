/*
 * A ViewPager that ignores touch input and uses a scroller with a fixed animation time, so pages
 * change only when code sets the current item and each change scrolls over the same 350 ms. Each
 * constructor swaps the scroller in by reflection on ViewPager's private scroller field.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {


    // Swap ViewPager's private scroller for one with a fixed duration
    public final void replaceScroller() {
        try {
            // If the field is absent or cannot be set, the exception is printed and the pager
            // keeps its default scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }


    }


    //constructors
    public NonSwipeableViewPager(Context context) {
        super(context);
        replaceScroller();

    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();

    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        // Returning false here and from onInterceptTouchEvent means the pager never handles drags;
        // events go on to its children or its parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event) {
        return false;
    }

}
