/*
 * Fills seven PhotoEditorActivity view fields from its layout by id and expected class, and
 * attaches no listeners.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.TutPinchZoomOverlay;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.photo.ScaleImageView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws with the quoted field name if the id is missing or the view has another
   * class, so the layout and the field types must match before the editor can use its sticker,
   * filter, main photo and tutorial views.
   */
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
    target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.photoFilter = Utils.findRequiredViewAsType(source, R.id.photo_filter_overlay, "field 'photoFilter'", ScaleImageView.class);
    target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
    target.photoTutZoom = Utils.findRequiredViewAsType(source, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
    target.rootCollage = Utils.findRequiredViewAsType(source, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
    target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
