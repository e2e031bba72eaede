/*
 * Fills the activity's view fields by looking up each view by id in the given root and checking
 * its type; a view that is missing or of the wrong type makes the lookup fail and names the field.
 * The activity reaches this class through ButterKnife.bind in onCreate, so every field is set
 * before anything else there runs.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;
import com.wang.avi.AVLoadingIndicatorView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterEffectsActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup pairs a layout id with one field. The ids effectApply, effectCancel and
     * relative_original are the same ones the activity's onClick switch tests, so changing an id
     * here means changing it there as well.
     */
    public FilterEffectsActivity_ViewBinding(FilterEffectsActivity filterEffectsActivity, View view) {
        filterEffectsActivity.aviLoading = Utils.findRequiredViewAsType(view, R.id.avi_loading, "field 'aviLoading'", AVLoadingIndicatorView.class);
        filterEffectsActivity.gpuImage = Utils.findRequiredViewAsType(view, R.id.gpu_image_photo, "field 'gpuImage'", GPUImageView.class);
        filterEffectsActivity.imageApply = Utils.findRequiredViewAsType(view, R.id.effectApply, "field 'imageApply'", ImageView.class);
        filterEffectsActivity.imageCancel = Utils.findRequiredViewAsType(view, R.id.effectCancel, "field 'imageCancel'", ImageView.class);
        filterEffectsActivity.imageOrigin = Utils.findRequiredViewAsType(view, R.id.imageOriginEffect, "field 'imageOrigin'", ImageView.class);
        filterEffectsActivity.layoutLoading = Utils.findRequiredViewAsType(view, R.id.linear_loading, "field 'layoutLoading'", LinearLayout.class);
        filterEffectsActivity.layoutSeerBar = Utils.findRequiredViewAsType(view, R.id.layoutSeekBar, "field 'layoutSeerBar'", LinearLayout.class);
        filterEffectsActivity.linearListEffects = Utils.findRequiredViewAsType(view, R.id.listEffect, "field 'linearListEffects'", LinearLayout.class);
        filterEffectsActivity.loadingEffect = Utils.findRequiredViewAsType(view, R.id.loadingListEffect, "field 'loadingEffect'", ProgressBar.class);
        filterEffectsActivity.relativeOriginal = Utils.findRequiredViewAsType(view, R.id.relative_original, "field 'relativeOriginal'", RelativeLayout.class);
        filterEffectsActivity.seekBarAdjuster = Utils.findRequiredViewAsType(view, R.id.seekBarAdjusterEffect, "field 'seekBarAdjuster'", SeekBar.class);
        filterEffectsActivity.textPercent = Utils.findRequiredViewAsType(view, R.id.txtPercentageAdjuster, "field 'textPercent'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
