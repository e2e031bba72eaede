/*
 * Fills ListLayout's six view fields by id from the given root when ButterKnife.bind(listLayout,
 * view) runs; ButterKnife finds this class by its _ViewBinding name. findRequiredViewAsType throws
 * an exception naming the field if a view is missing or has another type, so the panel's layout
 * must hold all six ids.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListLayout_ViewBinding implements Unbinder {
    public ListLayout_ViewBinding(ListLayout listLayout, View view) {
        listLayout.layoutApply = Utils.findRequiredViewAsType(view, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
        listLayout.layoutBottomLayout = Utils.findRequiredViewAsType(view, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
        listLayout.layoutCancel = Utils.findRequiredViewAsType(view, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
        listLayout.layoutListLayout = Utils.findRequiredViewAsType(view, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
        listLayout.listLayout = Utils.findRequiredViewAsType(view, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
        listLayout.loadingListLayout = Utils.findRequiredViewAsType(view, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    }

    /**
     * Empty, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
