/*
 * Assigns the crop screen's eleven view fields from the root view given by ButterKnife. Each
 * lookup uses findRequiredViewAsType, which throws if the id is missing or the view has another
 * type, and puts the quoted field name in the error message.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class CropActivity_ViewBinding implements Unbinder {
    /**
     * With ButterKnife.bind(activity), the view passed here is the window's decor view, so every
     * id must be present in activity_crop.
     */
    public CropActivity_ViewBinding(CropActivity cropActivity, View view) {
        cropActivity.btnCustomCrop = Utils.findRequiredViewAsType(view, R.id.btnCustomCrop, "field 'btnCustomCrop'", LinearLayout.class);
        cropActivity.cropApply = Utils.findRequiredViewAsType(view, R.id.cropApply, "field 'cropApply'", ImageView.class);
        cropActivity.cropCancel = Utils.findRequiredViewAsType(view, R.id.cropCancel, "field 'cropCancel'", ImageView.class);
        cropActivity.cropOval = Utils.findRequiredViewAsType(view, R.id.cropOval, "field 'cropOval'", ImageView.class);
        cropActivity.cropRec = Utils.findRequiredViewAsType(view, R.id.cropRec, "field 'cropRec'", ImageView.class);
        cropActivity.cropRotate = Utils.findRequiredViewAsType(view, R.id.cropRotate, "field 'cropRotate'", LinearLayout.class);
        cropActivity.frameCrop = Utils.findRequiredViewAsType(view, R.id.frameCrop, "field 'frameCrop'", FrameLayout.class);
        cropActivity.hRatio = Utils.findRequiredViewAsType(view, R.id.hRatio, "field 'hRatio'", HorizontalScrollView.class);
        cropActivity.imageRotateCrop = Utils.findRequiredViewAsType(view, R.id.imageRotateCrop, "field 'imageRotateCrop'", ImageView.class);
        cropActivity.listRatio = Utils.findRequiredViewAsType(view, R.id.listRatio, "field 'listRatio'", LinearLayout.class);
        cropActivity.textRotateCrop = Utils.findRequiredViewAsType(view, R.id.textRotateCrop, "field 'textRotateCrop'", TextView.class);
    }

    /**
     * Unbinding does nothing here: the activity's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
