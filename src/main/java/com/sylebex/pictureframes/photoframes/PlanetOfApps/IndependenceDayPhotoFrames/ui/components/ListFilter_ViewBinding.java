package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

/**
 * Assigns every bound view field of the target from source. ListFilter reads these fields right
 * after binding, so each id must exist in the inflated layout.
 */
public class ListFilter_ViewBinding implements Unbinder {
    public ListFilter_ViewBinding(ListFilter target, View source) {
        target.bgOriginFilter = ViewFinder.findRequiredView(source, R.id.bgOriginFilter, "field 'bgOriginFilter'", ImageView.class);
        target.filterApply = ViewFinder.findRequiredView(source, R.id.filterApply, "field 'filterApply'", ImageView.class);
        target.filterCancel = ViewFinder.findRequiredView(source, R.id.filterCancel, "field 'filterCancel'", ImageView.class);
        target.filterOriginal = ViewFinder.findRequiredView(source, R.id.filterOriginal, "field 'filterOriginal'", RelativeLayout.class);
        target.layoutListFilter = ViewFinder.findRequiredView(source, R.id.layoutListFilter, "field 'layoutListFilter'", RelativeLayout.class);
        target.listFilter = ViewFinder.findRequiredView(source, R.id.listFilter, "field 'listFilter'", LinearLayout.class);
        target.loadingListFilter = ViewFinder.findRequiredView(source, R.id.loadingListFilter, "field 'loadingListFilter'", ProgressBar.class);
        target.seekBarAlphaFilter = ViewFinder.findRequiredView(source, R.id.seekBarAlphaFilter, "field 'seekBarAlphaFilter'", SeekBar.class);
        target.txtAlphaFilter = ViewFinder.findRequiredView(source, R.id.txtAlphaFilter, "field 'txtAlphaFilter'", TextView.class);
        target.txtTitleAlphaFilter = ViewFinder.findRequiredView(source, R.id.txtTitleAlphaFilter, "field 'txtTitleAlphaFilter'", TextView.class);
    }

    /**
     * Does nothing, so the target keeps all of its view references after unbinding.
     */
    public void unbind() {
    }
}
