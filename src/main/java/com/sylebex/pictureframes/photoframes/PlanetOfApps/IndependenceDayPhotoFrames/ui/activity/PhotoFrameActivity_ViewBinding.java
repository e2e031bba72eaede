/*
 * Looks up the activity layout's five views by id and assigns them to its @BindView fields;
 * ButterKnife.bind in onCreate runs this constructor. findRequiredViewAsType and findRequiredView
 * throw an exception naming the field when an id is missing or of the wrong type.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.NonSwipeableViewPager;
import com.sylebex.pictureframes.photoframes.R;

public class PhotoFrameActivity_ViewBinding implements Unbinder {


    public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target, View source) {
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadow'");
    }

    @Override
    public void unbind() {
    }
}
