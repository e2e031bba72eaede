/*
 * Fills ListBackground's eight view fields from the activity's view tree, where the ids differ
 * from the field names: image_bkg_apply for backgroundApply and text_reload_bkg for textReload,
 * for example. Each lookup is required and typed, so a layout lacking one of these ids makes the
 * ListBackground constructor throw inside ButterKnife.bind, before initViews touches any field.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListBackground_ViewBinding implements Unbinder {

    public ListBackground_ViewBinding(ListBackground listBackground, View view) {
        listBackground.backgroundApply = Utils.findRequiredViewAsType(view, R.id.image_bkg_apply, "field 'backgroundApply'", ImageView.class);
        listBackground.backgroundCancel = Utils.findRequiredViewAsType(view, R.id.image_bkg_cancel, "field 'backgroundCancel'", ImageView.class);
        listBackground.layoutBackground = Utils.findRequiredViewAsType(view, R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
        listBackground.linearContainer = Utils.findRequiredViewAsType(view, R.id.linear_container_bkg, "field 'linearContainer'", LinearLayout.class);
        listBackground.mListBkg = Utils.findRequiredViewAsType(view, R.id.recycle_list_bkg, "field 'mListBkg'", RecyclerView.class);
        listBackground.mListColor = Utils.findRequiredViewAsType(view, R.id.recycle_list_color, "field 'mListColor'", RecyclerView.class);
        listBackground.progressLoading = Utils.findRequiredViewAsType(view, R.id.progress_loading_bkg, "field 'progressLoading'", ProgressBar.class);
        listBackground.textReload = Utils.findRequiredViewAsType(view, R.id.text_reload_bkg, "field 'textReload'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
