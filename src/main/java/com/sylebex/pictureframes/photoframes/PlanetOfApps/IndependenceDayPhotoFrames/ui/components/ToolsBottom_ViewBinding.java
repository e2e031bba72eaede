/*
 * Fills ToolsBottom's nineteen view fields by id from the given root: eight button containers,
 * seven icons, layoutTools, layoutToolsClick, and the apply and cancel images. ToolsBottom binds
 * against the activity's decor view, so each id must be found there. findRequiredViewAsType throws
 * an exception naming the field when a view is missing or has another type.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ToolsBottom_ViewBinding implements Unbinder {
    public ToolsBottom_ViewBinding(ToolsBottom toolsBottom, View view) {
        // The containers must be LinearLayouts, because ToolsBottom sizes them through
        // getLayoutParams and fades them with animateButtonIn, which takes a LinearLayout.
        toolsBottom.btnChangePhoto = Utils.findRequiredViewAsType(view, R.id.btnChangePhoto, "field 'btnChangePhoto'", LinearLayout.class);
        toolsBottom.btnFlipH = Utils.findRequiredViewAsType(view, R.id.btnFlipH, "field 'btnFlipH'", LinearLayout.class);
        toolsBottom.btnFlipV = Utils.findRequiredViewAsType(view, R.id.btnFlipV, "field 'btnFlipV'", LinearLayout.class);
        toolsBottom.btnRotate360 = Utils.findRequiredViewAsType(view, R.id.btnRotate360, "field 'btnRotate360'", LinearLayout.class);
        toolsBottom.btnRotateL = Utils.findRequiredViewAsType(view, R.id.btnRotateL, "field 'btnRotateL'", LinearLayout.class);
        toolsBottom.btnRotateR = Utils.findRequiredViewAsType(view, R.id.btnRotateR, "field 'btnRotateR'", LinearLayout.class);
        toolsBottom.btnZoomIn = Utils.findRequiredViewAsType(view, R.id.btnZoomIn, "field 'btnZoomIn'", LinearLayout.class);
        toolsBottom.btnZoomOut = Utils.findRequiredViewAsType(view, R.id.btnZoomOut, "field 'btnZoomOut'", LinearLayout.class);
        toolsBottom.iconChangePhoto = Utils.findRequiredViewAsType(view, R.id.iconChangePhoto, "field 'iconChangePhoto'", ImageView.class);
        toolsBottom.iconFlipH = Utils.findRequiredViewAsType(view, R.id.iconFlipH, "field 'iconFlipH'", ImageView.class);
        toolsBottom.iconFlipV = Utils.findRequiredViewAsType(view, R.id.iconFlipV, "field 'iconFlipV'", ImageView.class);
        toolsBottom.iconRotateL = Utils.findRequiredViewAsType(view, R.id.iconRotateL, "field 'iconRotateL'", ImageView.class);
        toolsBottom.iconRotateR = Utils.findRequiredViewAsType(view, R.id.iconRotateR, "field 'iconRotateR'", ImageView.class);
        toolsBottom.iconZoomIn = Utils.findRequiredViewAsType(view, R.id.iconZoomIn, "field 'iconZoomIn'", ImageView.class);
        toolsBottom.iconZoomOut = Utils.findRequiredViewAsType(view, R.id.iconZoomOut, "field 'iconZoomOut'", ImageView.class);
        // layoutTools is the view whose visibility showTools and hideTools switch.
        toolsBottom.layoutTools = Utils.findRequiredViewAsType(view, R.id.layoutTools, "field 'layoutTools'", RelativeLayout.class);
        // layoutToolsClick is the view given an empty click listener in initViews.
        toolsBottom.layoutToolsClick = Utils.findRequiredViewAsType(view, R.id.layoutToolsClick, "field 'layoutToolsClick'", LinearLayout.class);
        // Apply and cancel are ImageViews, and their touch handlers come from bindTouchFeedback
        // like the containers' do.
        toolsBottom.toolsApply = Utils.findRequiredViewAsType(view, R.id.toolsApply, "field 'toolsApply'", ImageView.class);
        toolsBottom.toolsCancel = Utils.findRequiredViewAsType(view, R.id.toolsCancel, "field 'toolsCancel'", ImageView.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
