/*
 * Binds the bottom strip's twelve buttons, eleven icons, the strip container and the sticker label
 * from a view tree into the public fields of a ToolsMasterBottom. Each lookup is required: a
 * missing id or a view of the wrong class makes ButterKnife throw at bind time, and the quoted
 * field name goes into that error message.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ToolsMasterBottom_ViewBinding implements Unbinder {
  /**
   * Runs once per bind; source is the root view that ButterKnife.bind hands over, and every field
   * is assigned before the constructor returns.
   */
  public ToolsMasterBottom_ViewBinding(ToolsMasterBottom target, View source) {
    target.btnBlur = Utils.findRequiredViewAsType(source, R.id.btnBlur, "field 'btnBlur'", LinearLayout.class);
    target.btnBorder = Utils.findRequiredViewAsType(source, R.id.btnBorder, "field 'btnBorder'", LinearLayout.class);
    // btnColor and iconColor are looked up under the btnBackground and iconBackground ids, which
    // is why ToolsMasterBottom.onTouch matches the color button as R.id.btnBackground.
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnBackground, "field 'btnColor'", LinearLayout.class);
    target.btnCrop = Utils.findRequiredViewAsType(source, R.id.btnCrop, "field 'btnCrop'", LinearLayout.class);
    target.btnEffect = Utils.findRequiredViewAsType(source, R.id.btnEffect, "field 'btnEffect'", LinearLayout.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btnFilter, "field 'btnFilter'", LinearLayout.class);
    target.btnFrame = Utils.findRequiredViewAsType(source, R.id.btnFrame, "field 'btnFrame'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
    target.btnSticker = Utils.findRequiredViewAsType(source, R.id.btnSticker, "field 'btnSticker'", LinearLayout.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btnText, "field 'btnText'", LinearLayout.class);
    target.btnTriggerAds = Utils.findRequiredViewAsType(source, R.id.btnTriggerAds, "field 'btnTriggerAds'", LinearLayout.class);
    target.iconBlur = Utils.findRequiredViewAsType(source, R.id.iconBlur, "field 'iconBlur'", ImageView.class);
    target.iconColor = Utils.findRequiredViewAsType(source, R.id.iconBackground, "field 'iconColor'", ImageView.class);
    target.iconCrop = Utils.findRequiredViewAsType(source, R.id.iconCrop, "field 'iconCrop'", ImageView.class);
    target.iconEffect = Utils.findRequiredViewAsType(source, R.id.iconEffect, "field 'iconEffect'", ImageView.class);
    target.iconFilter = Utils.findRequiredViewAsType(source, R.id.iconFilter, "field 'iconFilter'", ImageView.class);
    target.iconFrame = Utils.findRequiredViewAsType(source, R.id.iconFrame, "field 'iconFrame'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'iconLayout'", ImageView.class);
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.iconShare, "field 'iconShare'", ImageView.class);
    target.iconSticker = Utils.findRequiredViewAsType(source, R.id.iconSticker, "field 'iconSticker'", ImageView.class);
    target.iconText = Utils.findRequiredViewAsType(source, R.id.iconText, "field 'iconText'", ImageView.class);
    target.iconTriggerAds = Utils.findRequiredViewAsType(source, R.id.iconTriggerAds, "field 'iconTriggerAds'", ImageView.class);
    target.layoutToolsMaster = Utils.findRequiredViewAsType(source, R.id.layoutToolsMaster, "field 'layoutToolsMaster'", LinearLayout.class);
    target.txtSticker = Utils.findRequiredViewAsType(source, R.id.txtSticker, "field 'txtSticker'", TextView.class);
  }

  /**
   * Does nothing, so the fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
