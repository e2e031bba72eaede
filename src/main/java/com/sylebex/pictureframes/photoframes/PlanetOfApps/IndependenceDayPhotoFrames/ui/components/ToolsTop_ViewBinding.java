package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

/**
 * Binds the back and save buttons and the top layout. The btn_top ids are the ones onTouch
 * switches on.
 */
public class ToolsTop_ViewBinding implements Unbinder {
  public ToolsTop_ViewBinding(ToolsTop target, View source) {
    target.btnBack = ViewFinder.findRequiredView(source, R.id.btn_top_back, "field 'btnBack'", TextView.class);
    target.btnSave = ViewFinder.findRequiredView(source, R.id.btn_top_save, "field 'btnSave'", TextView.class);
    target.layoutTopPhotoEditor = ViewFinder.findRequiredView(source, R.id.layoutTopPhotoEditor, "field 'layoutTopPhotoEditor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
