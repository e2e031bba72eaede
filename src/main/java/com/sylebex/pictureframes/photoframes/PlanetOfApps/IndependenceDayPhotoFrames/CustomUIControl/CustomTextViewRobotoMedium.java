/*
 * Gives every instance of this text view the medium-weight Roboto font from the app's assets: each
 * of the three constructors first runs the matching superclass constructor and then applies the
 * typeface, so views inflated from layouts and views built in code look the same.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.CustomUIControl;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.BaseTextView;

public class CustomTextViewRobotoMedium extends BaseTextView {
    public CustomTextViewRobotoMedium(Context context) {
        super(context);
        applyTypeface();
    }

    public final void applyTypeface() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
    }

    public CustomTextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public CustomTextViewRobotoMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }
}
