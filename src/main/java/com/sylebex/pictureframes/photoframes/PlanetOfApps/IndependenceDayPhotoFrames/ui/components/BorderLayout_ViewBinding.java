/*
 * Fills BorderLayout's seven view fields by looking each one up by resource id under the given
 * root view and casting it to the field's type. ButterKnife.bind in BorderLayout.bindViews builds
 * it by name. If an id is missing or its view has another type, the lookup throws an exception
 * whose message names the field.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class BorderLayout_ViewBinding implements Unbinder {

    public BorderLayout_ViewBinding(BorderLayout borderLayout, View view) {
        borderLayout.borderApply = Utils.findRequiredViewAsType(view, R.id.borderApply, "field 'borderApply'", ImageView.class);
        borderLayout.borderCancel = Utils.findRequiredViewAsType(view, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
        borderLayout.layoutBorder = Utils.findRequiredViewAsType(view, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
        borderLayout.layoutBorderCorner = Utils.findRequiredViewAsType(view, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
        borderLayout.seekBarCornerBorder = Utils.findRequiredViewAsType(view, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
        borderLayout.seekBarSizeBorder = Utils.findRequiredViewAsType(view, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
        borderLayout.seekBarSpaceBorder = Utils.findRequiredViewAsType(view, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    }

    @Override
    public void unbind() {
    }
}
