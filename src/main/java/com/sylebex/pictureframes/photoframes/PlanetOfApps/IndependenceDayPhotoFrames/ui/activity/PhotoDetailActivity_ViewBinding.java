/*
 * Connects PhotoDetailActivity's fields to its inflated layout in one constructor call, which
 * ButterKnife.bind makes. It must run before the activity reads any of these fields, as
 * resizeViews does.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

/**
 * Assigns PhotoDetailActivity's views by id and routes delete, set-wallpaper and share clicks to
 * OnClick through DebouncingOnClickListener. Back and edit get no click handler here; resizeViews
 * gives them a touch listener. Each lookup carries a message naming the field and method, which
 * describes a missing view. unbind clears nothing.
 */
public class PhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * source is the view tree that is searched. A required lookup throws if its id is absent or the
   * view has another class, so a layout missing any of these ids fails at bind time rather than
   * later with null fields.
   */
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
    target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until the main thread posts its re-enable,
    // so a quick double tap runs OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
    target.mImageSetWallpaper = Utils.castView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // view is reused for each clickable lookup, and each listener is attached before view is
    // reassigned.
    view = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
    target.mImageShare = Utils.castView(view, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", ViewPager.class);
    target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
    target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
  }

  @Override
  public void unbind() {
  }
}
