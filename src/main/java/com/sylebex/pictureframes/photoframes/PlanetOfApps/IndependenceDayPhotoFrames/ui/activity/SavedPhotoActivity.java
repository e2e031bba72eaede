/*
 * Displays a just-saved picture from the path passed in the launching Intent and acts on that
 * file. onCreate reads the path, shows it as text and loads it into the zoomable view, then routes
 * the buttons to onClick, which dispatches on the view id. Sharing and wallpaper hand the file to
 * other apps as a FileProvider content Uri with a read grant. Delete removes the file, rescans it
 * and tells the photo gallery to reload before closing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylebex.pictureframes.photoframes.R;

import java.io.File;

import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.FileUtils;
import unnamed.PermissionUtils;
import unnamed.ToastUtils;

/**
 * Shown after a save: the saved picture (zoomable) and its path, share buttons, delete, set as
 * wallpaper, the store pages of the "try it out" apps, home and back.
 */
public class SavedPhotoActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout btnBack;
    TextView btnHome, btnSetLiveWallpaper, btnTryItOutPhotoFrame, btnTryItOutTattooDesign, textPhotoPath, textTitle;
    LinearLayout btnShareFacebook, btnShareGooglePlus, btnShareInstagram, btnShareMessageDefault,
            btnShareMessageFacebook, btnShareMessageMore, btnShareTwitter, delete, mainViewSavePhoto;
    ImageView iconPhotoFrameSave, iconShareFacebook, iconShareGooglePlus, iconShareInstagram, iconShareMessageDefault,
            iconShareMessageFacebook, iconShareMessageMore, iconShareTwitter, delete_img, iconTattooDesignSave, iconWallpaper;
    TouchImageView imagePhotoSaved;
    HorizontalScrollView layoutHorizontalButtonShare;
    View line, line_1, line_2, line_3, line_4, line_5, viewShadowTop;
    ScrollView scroll;

    /**
     * Absolute file path of the saved picture, read once in onCreate. The display text, the
     * content Uri, the share fallback and delete all use it, and it is null if the launching
     * Intent lacks the extra.
     */
    public String photoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_photo);
        ButterKnife.bind(this);

        photoPath = getIntent().getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        textPhotoPath.setText(photoPath);
        // Loading into the TouchImageView replaces its drawable, which resets any zoom and pan.
        Glide.with(this).load(photoPath).into(imagePhotoSaved);

        // Only these views get the listener; the icons, lines and other fields get none, and
        // onClick ignores any id it has no branch for.
        for (View view : new View[]{btnBack, btnHome, btnSetLiveWallpaper, btnTryItOutPhotoFrame, btnTryItOutTattooDesign,
                btnShareFacebook, btnShareGooglePlus, btnShareInstagram, btnShareMessageDefault, btnShareMessageFacebook,
                btnShareMessageMore, btnShareTwitter, delete}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            onBackPressed();
        } else if (id == R.id.btnHome) {
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing menu instance by closing every
            // activity above it, and finish removes this screen as well.
            Intent intent = new Intent(this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (id == R.id.btnShareFacebook) {
            share("com.facebook.katana");
        } else if (id == R.id.btnShareInstagram) {
            share("com.instagram.android");
        } else if (id == R.id.btnShareTwitter) {
            share("com.twitter.android");
        } else if (id == R.id.btnShareGooglePlus) {
            share("com.google.android.apps.plus");
        } else if (id == R.id.btnShareMessageFacebook) {
            share("com.facebook.orca");
        } else if (id == R.id.btnShareMessageDefault) {
            // getDefaultSmsPackage returns null when no default messaging app is set, which makes
            // share fall back to the chooser.
            share(Telephony.Sms.getDefaultSmsPackage(this));
        } else if (id == R.id.btnShareMessageMore) {
            share(null);
        } else if (id == R.id.delete) {
            showDeleteDialog();
        } else if (id == R.id.btnSetLiveWallpaper) {
            // ACTION_ATTACH_DATA with an image type lets the user pick a handler, such as a
            // wallpaper setter, from a chooser. The read grant is needed because the Uri points
            // into this app's FileProvider.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(contentUri(), "image/*");
            intent.putExtra("jpg", "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
        } else if (id == R.id.btnTryItOutPhotoFrame || id == R.id.btnTryItOutTattooDesign) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        }
    }

    private Uri contentUri() {
        // The authority is the package name plus .fileprovider and must equal the provider
        // authority declared for this app. The file must also lie under one of that provider's
        // configured paths, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(photoPath));
    }

    /**
     * Sends the picture with the same subject and caption as the photo viewer's share, to the
     * given app, or through the chooser when there is none or it is not installed.
     */
    private void share(String packageName) {
        // The caption links to this app's store page, with a Vietnamese prefix when
        // PermissionUtils reports that locale.
        String text = (PermissionUtils.isVietnameseLocale() ? "Ảnh được tạo bởi: " : "Photo create by: ")
                + "https://play.google.com/store/apps/details?id=" + getPackageName();
        if (packageName != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri());
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setPackage limits delivery to that one app. If it is not installed, startActivity
            // throws ActivityNotFoundException, which is caught so control drops through to the
            // chooser below.
            intent.setPackage(packageName);
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        ConnectionManager.getInstance().shareImage(this, photoPath, getString(R.string.app_name), text);
    }

    /**
     * The photo viewer's delete: asks, deletes, rescans, toasts, marks the gallery for reload and
     * closes.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_new);
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only a successful File.delete runs the follow-up steps; if it fails, the dialog
                // is already closed and the screen stays as it was.
                if (new File(photoPath).delete()) {
                    // The rescan makes the media store drop the removed file, and the static flag
                    // is read by PhotoGalleryActivity when it resumes.
                    FileUtils.scanFile(SavedPhotoActivity.this, photoPath);
                    ToastUtils.show(R.string.message_photo_deleted);
                    PhotoGalleryActivity.shouldReloadOnResume = true;
                    finish();
                }
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
