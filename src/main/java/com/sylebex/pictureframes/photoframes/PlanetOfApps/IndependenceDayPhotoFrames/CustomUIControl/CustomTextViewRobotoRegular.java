/*
 * Gives every instance of this text view the regular Roboto font from the app's assets: each of
 * the three constructors first runs the matching superclass constructor and then applies the
 * typeface, so views inflated from layouts and views built in code get the same font.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.CustomUIControl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.BaseTextView;

public class CustomTextViewRobotoRegular extends BaseTextView {
    public CustomTextViewRobotoRegular(Context context) {
        super(context);
        applyTypeface();
    }


    public final void applyTypeface() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    public CustomTextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public CustomTextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }
}
