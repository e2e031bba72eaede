/*
 * Binds the top bar's back and save TextViews and the bar container from a view tree into a
 * ToolsTop. Each lookup is required and throws when the id is missing or the view class differs,
 * and unbind clears nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ToolsTop_ViewBinding implements Unbinder {
  public ToolsTop_ViewBinding(ToolsTop target, View source) {
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_top_back, "field 'btnBack'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_top_save, "field 'btnSave'", TextView.class);
    target.layoutTopPhotoEditor = Utils.findRequiredViewAsType(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
