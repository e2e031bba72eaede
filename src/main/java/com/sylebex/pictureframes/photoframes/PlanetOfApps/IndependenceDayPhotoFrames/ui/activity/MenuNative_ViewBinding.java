/*
 * Binds MenuNative's five LinearLayout fields in the ButterKnife style: the constructor looks up
 * each id in the given view and assigns the match to the target.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class MenuNative_ViewBinding implements Unbinder {
    public MenuNative_ViewBinding(MenuNative target, View view) {
        // Optional lookups return null instead of throwing when the id is absent; the quoted field
        // name is used only in the error for a wrong view type.
        target.btnAlbum = Utils.findOptionalViewAsType(view, R.id.btnAlbum, "field 'btnAlbum'", LinearLayout.class);
        target.btnPhotoCollage = Utils.findOptionalViewAsType(view, R.id.btnPhotoCollage, "field 'btnPhotoCollage'", LinearLayout.class);
        target.btnPhotoEditor = Utils.findOptionalViewAsType(view, R.id.btnPhotoEditor, "field 'btnPhotoEditor'", LinearLayout.class);
        target.btnPhotoFrame = Utils.findOptionalViewAsType(view, R.id.btnPhotoFrame, "field 'btnPhotoFrame'", LinearLayout.class);
        target.btnTattoo = Utils.findOptionalViewAsType(view, R.id.btnTattoo, "field 'btnTattoo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
