/*
 * ButterKnife view binding for ListFrame, which fills its public view fields from the given root
 * view by resource id. Each lookup uses findOptionalViewAsType, so an id absent from the layout
 * leaves that field null instead of throwing. recyclerViewListFrame is read from the
 * horizontal_recycler_view id. unbind clears nothing, so the fields keep their views.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListFrame_ViewBinding implements Unbinder {
    /**
     * Run through ButterKnife.bind in ListFrame.bindViews, before any field is used there.
     */
    public ListFrame_ViewBinding(ListFrame target, View source) {
        target.frameApply = Utils.findOptionalViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
        target.frameCancel = Utils.findOptionalViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
        target.layoutBottomListFrame = Utils.findOptionalViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
        target.layoutListFrame = Utils.findOptionalViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
        target.loadingListFrame = Utils.findOptionalViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
        target.recyclerViewListFrame = Utils.findOptionalViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
    }
}
