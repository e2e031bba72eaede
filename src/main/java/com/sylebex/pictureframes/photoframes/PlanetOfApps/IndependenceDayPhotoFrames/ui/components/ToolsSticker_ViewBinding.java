/*
 * Binds the sticker panel's eight views from a view tree into the public fields of a ToolsSticker.
 * The apply and cancel fields are ImageViews under the image_sticker_apply and
 * image_sticker_cancel ids, the same ids that ToolsSticker.onTouch switches on. Each lookup is
 * required, so a missing id or a wrong view class throws when binding, and unbind clears nothing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ToolsSticker_ViewBinding implements Unbinder {
  public ToolsSticker_ViewBinding(ToolsSticker target, View source) {
    target.imageAddSticker = Utils.findRequiredViewAsType(source, R.id.image_add_sticker, "field 'imageAddSticker'", ImageView.class);
    target.layoutAlpha = Utils.findRequiredViewAsType(source, R.id.layoutAlphaStickerView, "field 'layoutAlpha'", LinearLayout.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.image_sticker_apply, "field 'layoutApply'", ImageView.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.image_sticker_cancel, "field 'layoutCancel'", ImageView.class);
    target.layoutListener = Utils.findRequiredViewAsType(source, R.id.layoutListener, "field 'layoutListener'", LinearLayout.class);
    target.layoutToolSticker = Utils.findRequiredViewAsType(source, R.id.layout_tool_sticker, "field 'layoutToolSticker'", LinearLayout.class);
    target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title_sticker, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
