/*
 * Wires the saved-photo screen's views into the public fields of a SavedPhotoActivity, one lookup
 * per field, all inside the constructor. ButterKnife.bind reaches this class by appending
 * _ViewBinding to the activity's class name and calling the (target, View) constructor
 * reflectively. The class name, package and constructor signature must therefore stay in step with
 * the activity. Most fields use Utils.findOptionalViewAsType, which leaves the field null when the
 * id is absent from the layout and throws when the view found is not of the given type; the rest
 * use plain findViewById. Nothing is kept beyond the field assignments themselves.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * view is the root that every lookup searches, so ids that are not under it come back null.
     * The quoted description strings only appear in ButterKnife's error message when a view has
     * the wrong type.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity savedPhotoActivity, View view) {
        savedPhotoActivity.btnBack = Utils.findOptionalViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        savedPhotoActivity.btnHome = Utils.findOptionalViewAsType(view, R.id.btnHome, "field 'btnHome'", TextView.class);
        savedPhotoActivity.btnSetLiveWallpaper = Utils.findOptionalViewAsType(view, R.id.btnSetLiveWallpaper, "field 'btnSetLiveWallpaper'", TextView.class);
        savedPhotoActivity.btnShareFacebook = Utils.findOptionalViewAsType(view, R.id.btnShareFacebook, "field 'btnShareFacebook'", LinearLayout.class);
        savedPhotoActivity.btnShareGooglePlus = Utils.findOptionalViewAsType(view, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", LinearLayout.class);
        savedPhotoActivity.btnShareInstagram = Utils.findOptionalViewAsType(view, R.id.btnShareInstagram, "field 'btnShareInstagram'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageDefault = Utils.findOptionalViewAsType(view, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageFacebook = Utils.findOptionalViewAsType(view, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageMore = Utils.findOptionalViewAsType(view, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", LinearLayout.class);
        savedPhotoActivity.delete = Utils.findOptionalViewAsType(view, R.id.delete, "field 'delete'", LinearLayout.class);
        savedPhotoActivity.btnShareTwitter = Utils.findOptionalViewAsType(view, R.id.btnShareTwitter, "field 'btnShareTwitter'", LinearLayout.class);
        savedPhotoActivity.btnTryItOutPhotoFrame = Utils.findOptionalViewAsType(view, R.id.btnTryItOutPhotoFrame, "field 'btnTryItOutPhotoFrame'", TextView.class);
        savedPhotoActivity.btnTryItOutTattooDesign = Utils.findOptionalViewAsType(view, R.id.btnTryItOutTattooDesign, "field 'btnTryItOutTattooDesign'", TextView.class);
        savedPhotoActivity.iconPhotoFrameSave = Utils.findOptionalViewAsType(view, R.id.iconPhotoFrameSave, "field 'iconPhotoFrameSave'", ImageView.class);
        savedPhotoActivity.iconShareFacebook = Utils.findOptionalViewAsType(view, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        savedPhotoActivity.iconShareGooglePlus = Utils.findOptionalViewAsType(view, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        savedPhotoActivity.iconShareInstagram = Utils.findOptionalViewAsType(view, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        savedPhotoActivity.iconShareMessageDefault = Utils.findOptionalViewAsType(view, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        savedPhotoActivity.iconShareMessageFacebook = Utils.findOptionalViewAsType(view, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        savedPhotoActivity.iconShareMessageMore = Utils.findOptionalViewAsType(view, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        savedPhotoActivity.iconShareTwitter = Utils.findOptionalViewAsType(view, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        savedPhotoActivity.delete_img = Utils.findOptionalViewAsType(view, R.id.delete_img, "field 'delete_img'", ImageView.class);
        savedPhotoActivity.iconTattooDesignSave = Utils.findOptionalViewAsType(view, R.id.iconTattooDesignSave, "field 'iconTattooDesignSave'", ImageView.class);
        savedPhotoActivity.iconWallpaper = Utils.findOptionalViewAsType(view, R.id.iconWallpaper, "field 'iconWallpaper'", ImageView.class);
        // The image view is looked up as TouchImageView, a type from the activity's own package,
        // so the layout must declare that class for this id or the type check throws.
        savedPhotoActivity.imagePhotoSaved = Utils.findOptionalViewAsType(view, R.id.image_photo_saved, "field 'imagePhotoSaved'", TouchImageView.class);
        savedPhotoActivity.layoutHorizontalButtonShare = Utils.findOptionalViewAsType(view, R.id.layoutHorizontalButtonShare, "field 'layoutHorizontalButtonShare'", HorizontalScrollView.class);
        // The six divider fields use findViewById with no type check, so any view type under these
        // ids is accepted, and a missing id also gives null.
        savedPhotoActivity.line = view.findViewById(R.id.line);
        savedPhotoActivity.line_1 = view.findViewById(R.id.line_1);
        savedPhotoActivity.line_2 = view.findViewById(R.id.line_2);
        savedPhotoActivity.line_3 = view.findViewById(R.id.line_3);
        savedPhotoActivity.line_4 = view.findViewById(R.id.line_4);
        savedPhotoActivity.line_5 = view.findViewById(R.id.line_5);
        savedPhotoActivity.mainViewSavePhoto = Utils.findOptionalViewAsType(view, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        // Here the field names differ from the ids: textPhotoPath reads text_save_path and
        // textTitle reads text_action_bar_title, so renaming an id means editing this mapping
        // rather than the field.
        savedPhotoActivity.textPhotoPath = Utils.findOptionalViewAsType(view, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        savedPhotoActivity.textTitle = Utils.findOptionalViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        // viewShadowTop binds a shared id with a _common suffix, again through an unchecked
        // findViewById.
        savedPhotoActivity.viewShadowTop = view.findViewById(R.id.view_shadow_top_common);
        savedPhotoActivity.scroll = Utils.findOptionalViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    /**
     * unbind is empty: it does not null out the fields set above, so the activity keeps its view
     * references after it is called.
     */
    @Override
    public void unbind() {
    }
}
