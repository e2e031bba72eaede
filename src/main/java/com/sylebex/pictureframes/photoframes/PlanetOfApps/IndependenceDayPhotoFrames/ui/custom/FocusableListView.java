/*
 * A ListView whose only change is to report itself as a text editor; its constructors just forward
 * to ListView.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FocusableListView extends ListView {

    public FocusableListView(Context context) {
        super(context);
    }

    public FocusableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true tells the input method framework that this view accepts text input.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
