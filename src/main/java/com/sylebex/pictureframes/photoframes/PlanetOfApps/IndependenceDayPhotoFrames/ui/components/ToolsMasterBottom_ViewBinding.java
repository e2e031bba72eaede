package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

/**
 * Fills ToolsMasterBottom's view fields from the given root. Each id has to exist in that
 * hierarchy as the stated view type.
 */
public class ToolsMasterBottom_ViewBinding implements Unbinder {
  public ToolsMasterBottom_ViewBinding(ToolsMasterBottom target, View source) {
    target.btnBlur = ViewFinder.findRequiredView(source, R.id.btnBlur, "field 'btnBlur'", LinearLayout.class);
    target.btnBorder = ViewFinder.findRequiredView(source, R.id.btnBorder, "field 'btnBorder'", LinearLayout.class);
    // Field and id names differ here. btnColor and iconColor use the Background ids, which is why
    // onTouch switches on R.id.btnBackground.
    target.btnColor = ViewFinder.findRequiredView(source, R.id.btnBackground, "field 'btnColor'", LinearLayout.class);
    target.btnCrop = ViewFinder.findRequiredView(source, R.id.btnCrop, "field 'btnCrop'", LinearLayout.class);
    target.btnEffect = ViewFinder.findRequiredView(source, R.id.btnEffect, "field 'btnEffect'", LinearLayout.class);
    target.btnFilter = ViewFinder.findRequiredView(source, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    target.btnFrame = ViewFinder.findRequiredView(source, R.id.btnFrame, "field 'btnFrame'", LinearLayout.class);
    target.btnLayout = ViewFinder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.btnShare = ViewFinder.findRequiredView(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    target.btnSticker = ViewFinder.findRequiredView(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
    target.btnText = ViewFinder.findRequiredView(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
    target.btnTriggerAds = ViewFinder.findRequiredView(source, R.id.btnTriggerAds, "field 'btnTriggerAds'", LinearLayout.class);
    target.iconBlur = ViewFinder.findRequiredView(source, R.id.iconBlur, "field 'iconBlur'", ImageView.class);
    target.iconColor = ViewFinder.findRequiredView(source, R.id.iconBackground, "field 'iconColor'", ImageView.class);
    target.iconCrop = ViewFinder.findRequiredView(source, R.id.iconCrop, "field 'iconCrop'", ImageView.class);
    target.iconEffect = ViewFinder.findRequiredView(source, R.id.iconEffect, "field 'iconEffect'", ImageView.class);
    target.iconFilter = ViewFinder.findRequiredView(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.iconFrame = ViewFinder.findRequiredView(source, R.id.iconFrame, "field 'iconFrame'", ImageView.class);
    target.iconLayout = ViewFinder.findRequiredView(source, R.id.iconLayout, "field 'iconLayout'", ImageView.class);
    target.iconShare = ViewFinder.findRequiredView(source, R.id.iconShare, "field 'iconShare'", ImageView.class);
    target.iconSticker = ViewFinder.findRequiredView(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
    target.iconText = ViewFinder.findRequiredView(source, R.id.iconText, "field 'iconText'", ImageView.class);
    target.iconTriggerAds = ViewFinder.findRequiredView(source, R.id.iconTriggerAds, "field 'iconTriggerAds'", ImageView.class);
    target.layoutToolsMaster = ViewFinder.findRequiredView(source, R.id.layoutToolsMaster, "field 'layoutToolsMaster'", LinearLayout.class);
    target.txtSticker = ViewFinder.findRequiredView(source, R.id.txtSticker, "field 'txtSticker'", TextView.class);
  }

  /**
   * Nothing is released, so the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
