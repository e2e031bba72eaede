package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

/**
 * Hand-written binding that fills SavedPhotoActivity's view fields from its inflated layout.
 * Adding, renaming or retyping a field in the activity means editing the matching line here.
 */
public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * view is the root that is searched. Every id below must exist under it with a class
     * compatible with the one passed, because each result is stored in a typed field.
     */
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity savedPhotoActivity, View view) {
        savedPhotoActivity.btnBack = ViewFinder.findViewAsType(view, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        savedPhotoActivity.btnHome = ViewFinder.findViewAsType(view, R.id.btnHome, "field 'btnHome'", TextView.class);
        savedPhotoActivity.btnSetLiveWallpaper = ViewFinder.findViewAsType(view, R.id.btnSetLiveWallpaper, "field 'btnSetLiveWallpaper'", TextView.class);
        savedPhotoActivity.btnShareFacebook = ViewFinder.findViewAsType(view, R.id.btnShareFacebook, "field 'btnShareFacebook'", LinearLayout.class);
        savedPhotoActivity.btnShareGooglePlus = ViewFinder.findViewAsType(view, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", LinearLayout.class);
        savedPhotoActivity.btnShareInstagram = ViewFinder.findViewAsType(view, R.id.btnShareInstagram, "field 'btnShareInstagram'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageDefault = ViewFinder.findViewAsType(view, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageFacebook = ViewFinder.findViewAsType(view, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", LinearLayout.class);
        savedPhotoActivity.btnShareMessageMore = ViewFinder.findViewAsType(view, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", LinearLayout.class);
        // delete and delete_img break the btn/icon naming of the other action rows. The ids match
        // the field names as written.
        savedPhotoActivity.delete = ViewFinder.findViewAsType(view, R.id.delete, "field 'delete'", LinearLayout.class);
        savedPhotoActivity.btnShareTwitter = ViewFinder.findViewAsType(view, R.id.btnShareTwitter, "field 'btnShareTwitter'", LinearLayout.class);
        savedPhotoActivity.btnTryItOutPhotoFrame = ViewFinder.findViewAsType(view, R.id.btnTryItOutPhotoFrame, "field 'btnTryItOutPhotoFrame'", TextView.class);
        savedPhotoActivity.btnTryItOutTattooDesign = ViewFinder.findViewAsType(view, R.id.btnTryItOutTattooDesign, "field 'btnTryItOutTattooDesign'", TextView.class);
        savedPhotoActivity.iconPhotoFrameSave = ViewFinder.findViewAsType(view, R.id.iconPhotoFrameSave, "field 'iconPhotoFrameSave'", ImageView.class);
        savedPhotoActivity.iconShareFacebook = ViewFinder.findViewAsType(view, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        savedPhotoActivity.iconShareGooglePlus = ViewFinder.findViewAsType(view, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        savedPhotoActivity.iconShareInstagram = ViewFinder.findViewAsType(view, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        savedPhotoActivity.iconShareMessageDefault = ViewFinder.findViewAsType(view, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        savedPhotoActivity.iconShareMessageFacebook = ViewFinder.findViewAsType(view, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        savedPhotoActivity.iconShareMessageMore = ViewFinder.findViewAsType(view, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        savedPhotoActivity.iconShareTwitter = ViewFinder.findViewAsType(view, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        savedPhotoActivity.delete_img = ViewFinder.findViewAsType(view, R.id.delete_img, "field 'delete_img'", ImageView.class);
        savedPhotoActivity.iconTattooDesignSave = ViewFinder.findViewAsType(view, R.id.iconTattooDesignSave, "field 'iconTattooDesignSave'", ImageView.class);
        savedPhotoActivity.iconWallpaper = ViewFinder.findViewAsType(view, R.id.iconWallpaper, "field 'iconWallpaper'", ImageView.class);
        // From here a few field names differ from their ids. imagePhotoSaved reads
        // image_photo_saved and must be a TouchImageView, not a plain ImageView.
        savedPhotoActivity.imagePhotoSaved = ViewFinder.findViewAsType(view, R.id.image_photo_saved, "field 'imagePhotoSaved'", TouchImageView.class);
        savedPhotoActivity.layoutHorizontalButtonShare = ViewFinder.findViewAsType(view, R.id.layoutHorizontalButtonShare, "field 'layoutHorizontalButtonShare'", HorizontalScrollView.class);
        // The line views and viewShadowTop use findView with no type, so any View subclass in the
        // layout satisfies them.
        savedPhotoActivity.line = ViewFinder.findView(view, R.id.line, "field 'line'");
        savedPhotoActivity.line_1 = ViewFinder.findView(view, R.id.line_1, "field 'line_1'");
        savedPhotoActivity.line_2 = ViewFinder.findView(view, R.id.line_2, "field 'line_2'");
        savedPhotoActivity.line_3 = ViewFinder.findView(view, R.id.line_3, "field 'line_3'");
        savedPhotoActivity.line_4 = ViewFinder.findView(view, R.id.line_4, "field 'line_4'");
        savedPhotoActivity.line_5 = ViewFinder.findView(view, R.id.line_5, "field 'line_5'");
        savedPhotoActivity.mainViewSavePhoto = ViewFinder.findViewAsType(view, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        // textPhotoPath is bound to text_save_path and textTitle to text_action_bar_title. When
        // changing the layout, search by id, not by field name.
        savedPhotoActivity.textPhotoPath = ViewFinder.findViewAsType(view, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        savedPhotoActivity.textTitle = ViewFinder.findViewAsType(view, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        savedPhotoActivity.viewShadowTop = ViewFinder.findView(view, R.id.view_shadow_top_common, "field 'viewShadowTop'");
        savedPhotoActivity.scroll = ViewFinder.findViewAsType(view, R.id.scroll, "field 'scroll'", ScrollView.class);
    }

    @Override
    public void unbind() {
    }
}
