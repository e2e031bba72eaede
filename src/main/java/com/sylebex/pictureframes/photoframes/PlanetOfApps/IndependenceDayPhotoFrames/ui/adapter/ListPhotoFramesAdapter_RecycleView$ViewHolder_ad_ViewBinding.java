/*
 * Binds an ad-row holder for the RecyclerView frame adapter. It sets the container that the
 * adapter passes to AdManager.loadAd and the loading text that the adapter hides once an ad loads.
 * Both fields use optional lookup, so a missing id leaves that field null.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListPhotoFramesAdapter_RecycleView$ViewHolder_ad_ViewBinding implements Unbinder {

  public ListPhotoFramesAdapter_RecycleView$ViewHolder_ad_ViewBinding(ListPhotoFramesAdapter_RecycleView.ViewHolder_ad target, View source) {
    target.hscrollContainer = Utils.findOptionalViewAsType(source, R.id.hscrollContainer, "field 'hscrollContainer'", LinearLayout.class);
    target.text_load = Utils.findOptionalViewAsType(source, R.id.text_load, "field 'text_load'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
