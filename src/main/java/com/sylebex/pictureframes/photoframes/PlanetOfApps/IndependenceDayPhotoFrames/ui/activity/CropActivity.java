/*
 * Runs the crop screen, which takes an image Uri from the launching intent and shows it in a
 * CropFragment inside frameCrop. The user can pick a rectangle or oval shape, a fixed ratio from a
 * scrolling list, a free ratio, or a 90-degree rotation. Apply asks the crop view for the cropped
 * image asynchronously. onCropped then checks write permission, requesting it with code 101 if
 * needed. Once an interstitial ad closes, it saves the bitmap as a temporary PNG and returns that
 * path to the caller. The static accessors give the package's helper classes access to this
 * activity's state.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.crop.CropFragment;
import com.sylebex.pictureframes.photoframes.R;

import unnamed.AdManager;
import unnamed.AdCloseListener;
import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.CropOptions;
import unnamed.CropResultListener;
import unnamed.CropShape;
import unnamed.CropTask;
import unnamed.CropTaskCallback;
import unnamed.FileUtils;
import unnamed.GestureListener;
import unnamed.PermissionUtils;
import unnamed.StringConstants;
import unnamed.ToastUtils;
import unnamed.TouchListener;

public class CropActivity extends BaseActivity implements View.OnClickListener, TouchListener, CropResultListener {
    /**
     * The view fields down to textRotateCrop are assigned by CropActivity_ViewBinding when
     * onCreate calls ButterKnife.bind, so they are null before that call.
     */
    public LinearLayout btnCustomCrop;

    public ImageView cropApply;

    public ImageView cropCancel;

    public ImageView cropOval;

    public ImageView cropRec;

    public LinearLayout cropRotate;

    public FrameLayout frameCrop;

    public HorizontalScrollView hRatio;

    public ImageView imageRotateCrop;

    public LinearLayout listRatio;

    public TextView textRotateCrop;
    /**
     * Set by onCropped, then written to croppedPath by startSavePhoto.
     */
    public Bitmap croppedBitmap;
    /**
     * The fragment currently in frameCrop. It is replaced on each shape change and found again by
     * container id after the activity is recreated.
     */
    public CropFragment cropFragment;
    public CropTask cropTask;
    /**
     * Both paths stay empty until the end of onCreate fills them.
     */
    public String outputDir = "";
    public String croppedPath = "";
    public Uri sourceUri;
    /**
     * Index-aligned with ratioIcons: index 1 is the 2:3 ratio shown with the r_2_3 icon.
     * RatioListBuilder loops over the icon count and reads points at the same index, so both
     * arrays must keep the same length and order.
     */
    public final Point[] ratioPoints = {

            new Point(1, 1),
            new Point(2, 3),
            new Point(3, 2),
            new Point(3, 4),
            new Point(3, 5),
            new Point(4, 3),
            new Point(4, 5),
            new Point(5, 3),
            new Point(5, 4),
            new Point(9, 16),
            new Point(10, 16),
            new Point(16, 9),
            new Point(16, 10)
    };
    public final int[] ratioIcons = {

            R.drawable.r_1_1,
            R.drawable.r_2_3,
            R.drawable.r_3_2,
            R.drawable.r_3_4,
            R.drawable.r_3_5,
            R.drawable.r_4_3,
            R.drawable.r_4_5,
            R.drawable.r_5_3,
            R.drawable.r_5_4,
            R.drawable.r_9_16,
            R.drawable.r_10_16,
            R.drawable.r_16_9,
            R.drawable.r_16_10
    };

    /**
     * A single options object shared with the helpers. A ratio pick sets aspectRatioEnabled and
     * aspectRatio, and the custom button clears the flag. Both then push this object to the
     * fragment.
     */
    public CropOptions cropOptions = new CropOptions();

    public CropActivity() {
        String timestamp = "" + System.currentTimeMillis();
    }

    /**
     * This accessor and the ones below, down to setCropTask, let RatioListBuilder,
     * RatioSelectRunnable and the anonymous listeners reach the activity's fields.
     */
    public static CropFragment getCropFragment(CropActivity activity) {
        return activity.cropFragment;
    }

    public static int[] getRatioIcons(CropActivity activity) {
        return activity.ratioIcons;
    }

    public static Point[] getRatioPoints(CropActivity activity) {
        return activity.ratioPoints;
    }

    public static CropOptions getCropOptions(CropActivity activity) {
        return activity.cropOptions;
    }

    public static String getOutputDir(CropActivity activity) {
        return activity.outputDir;
    }

    public static Bitmap getCroppedBitmap(CropActivity activity) {
        return activity.croppedBitmap;
    }

    public static String getCroppedPath(CropActivity activity) {
        return activity.croppedPath;
    }

    public static void finishWithResult(CropActivity activity) {
        activity.finishWithResult();
    }

    /**
     * Returns the same task it stored, so the caller can chain on it.
     */
    public static CropTask setCropTask(CropActivity activity, CropTask cropTask) {
        activity.cropTask = cropTask;
        return cropTask;
    }

    @Override
    public void onClick(View view) {
        // Checks custom, then apply, then cancel, then oval and rectangle. Any other id is
        // ignored.
        int id = view.getId();
        if (id != R.id.btnCustomCrop) {
            if (id != R.id.cropApply) {
                if (id != R.id.cropCancel) {
                    switch (id) {
                        case R.id.cropOval:
                            showCropFragment(CropShape.CIRCULAR);
                            return;
                        case R.id.cropRec:
                            showCropFragment(CropShape.RECT);
                            return;
                        default:
                            return;
                    }
                }

                // Cancel behaves exactly like a back press, so no result is set.
                onBackPressed();
                return;
            }

            // The crop runs asynchronously. This activity is passed to CropFragment and implements
            // CropResultListener, whose onCropped method starts the save.
            this.cropFragment.getCropImageView().getCroppedImageAsync();
            return;
        }

        // Free cropping turns off the flag only. The last chosen aspectRatio pair stays stored and
        // is used again when a ratio is picked.
        CropOptions options = this.cropOptions;
        options.aspectRatioEnabled = false;
        this.cropFragment.setCropOptions(options);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            // The key must match the extra name used by the activity that starts this screen.
            this.sourceUri = (Uri) getIntent().getParcelableExtra("BUNDLE_KEY_URI_CROP");
        } else {
            finish();
        }

        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was shown, and cropFragment points to it.
        if (bundle == null) {
            showCropFragment(CropShape.RECT);
        } else {
            this.cropFragment = (CropFragment) getFragmentManager().findFragmentById(R.id.frameCrop);
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hscrollContainer);
        TextView textView = (TextView) findViewById(R.id.text_load);
        AdManager adManager = new AdManager();
        // The banner goes into hscrollContainer. AdLoadListener later clears that container's
        // loading text once an ad arrives.
        adManager.showBanner(this, linearLayout, "4");
        adManager.setAdListener(new AdLoadListener(this, linearLayout, textView));

        setupRatioList();

        // A touch on any of these views reaches onTouch, which forwards it to onClick, so all
        // buttons share the single dispatch there.
        ConnectionManager.getInstance().setTouchListener(this.cropCancel, this);
        ConnectionManager.getInstance().setTouchListener(this.cropApply, this);
        ConnectionManager.getInstance().setTouchListener(this.cropRec, this);
        ConnectionManager.getInstance().setTouchListener(this.cropOval, this);
        ConnectionManager.getInstance().setTouchListener(this.btnCustomCrop, this);

        // Pressing highlights the rotate button, and lifting or cancelling resets it. The
        // 90-degree rotation is applied only on lift, so a cancelled gesture leaves the image as
        // it was.
        ConnectionManager.getInstance().setGestureListener(this.cropRotate, new GestureListener() {
            @Override
            public void onActionCancel(View view, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_un_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop);
            }

            @Override
            public void onActionDown(View view, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop_select);
            }

            @Override
            public void onActionMove(View view, MotionEvent event) {
            }

            @Override
            public void onActionUp(View view, MotionEvent event) {
                textRotateCrop.setTextColor(ContextCompat.getColor(CropActivity.this, R.color.rotate_un_select));
                imageRotateCrop.setBackgroundResource(R.drawable.icon_rotate_crop);
                getCropFragment(CropActivity.this).getCropImageView().rotateImage(90);
            }
        });

        // The temporary PNG path that is returned to the caller. outputDir is only created as a
        // folder when saving.
        this.croppedPath = StringConstants.tempPath + ".cropTmp.png";
        this.outputDir = StringConstants.ROOT_DIR + StringConstants.FOLDER_NAME;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ratio-list task if it is still held.
        cancelCropTask();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 101 is the one onCropped uses. If permission is granted, the save starts. If it is
        // denied but a rationale may be shown, a dialog explains and asks again. Otherwise, such
        // as after the user chose not to be asked again, the user is sent to the app settings.
        if (requestCode == 101) {
            if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhoto();
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showDenyDialog(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
            } else {
                openAppSettings();
            }
        }
    }

    /**
     * The positive button opens the app's details screen. The negative button does nothing, so the
     * cropped bitmap stays unsaved.
     */
    public final void openAppSettings() {
        PermissionUtils.showSettingsDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FileUtils.openAppDetails(CropActivity.this, CropActivity.this.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }

    /**
     * Asks again with the same request code, so the answer comes back to
     * onRequestPermissionsResult.
     */
    public final void showDenyDialog(final String permission, final int requestCode) {
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PermissionUtils.requestPermission(CropActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
    }

    /**
     * The save waits until the interstitial ad closes. croppedBitmap must already be set, which
     * onCropped ensures before calling this.
     */
    public void startSavePhoto() {
        ConnectionManager.getInstance().showAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                FileUtils.createFolder(CropActivity.this.outputDir);

                if (FileUtils.saveBitmap(croppedBitmap, croppedPath)) {

                    // Both branches return the result. The random branch differs only in marking
                    // the window untouchable around finishWithResult.
                    if (ConnectionManager.getInstance().randomInt(0, 3) == 0) {

                        // Block touches on the window while finishing
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        CropActivity.this.finishWithResult();
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } else {

                        CropActivity.this.finishWithResult();
                    }
                } else {
                    // On a failed write the screen stays open, so the user can apply again.
                    ToastUtils.show(R.string.error_save_image);
                }
            }
        });
    }

    public final void setupRatioList() {

        // RatioListBuilder fills the ratio strip. The callback hands back the task handle so
        // cancelCropTask can stop it.
        ConnectionManager.getInstance().executeTask(new RatioListBuilder(this), new CropTaskCallback() {
            @Override
            public void onCropTaskReady(CropTask cropTask) {
                setCropTask(CropActivity.this, cropTask);
            }
        });
    }

    /**
     * Safe to call repeatedly: with no task it only clears the field.
     */
    public final void cancelCropTask() {
        CropTask cropTask = this.cropTask;
        if (cropTask != null) {
            cropTask.cancel(true);
        }
        this.cropTask = null;
    }

    /**
     * The caller receives the cache file path under BUNDLE_KEY_PATH_FILE_CROP.
     */
    public final void finishWithResult() {
        // Stops the list task before the activity finishes.
        cancelCropTask();

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_PATH_FILE_CROP", this.croppedPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showCropFragment(CropShape cropShape) {
        FragmentManager fragmentManager = getFragmentManager();
        // Each shape change builds a new fragment from sourceUri, replacing the previous one along
        // with its crop frame and rotation.
        this.cropFragment = new CropFragment(this, cropShape, this.sourceUri);
        fragmentManager.beginTransaction().replace(R.id.frameCrop, this.cropFragment).commit();
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        onClick(view);
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // A null bitmap is stored but ignored, so no save or permission prompt happens.
        this.croppedBitmap = bitmap;

        if (this.croppedBitmap != null) {

            if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSavePhoto();
            } else {
                // The answer arrives in onRequestPermissionsResult with code 101.
                PermissionUtils.requestPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
            }
        }
    }

    /**
     * Replaces the shared object, so later ratio picks and the custom button change this new
     * instance.
     */
    public void setCropOptions(CropOptions cropOptions) {
        this.cropOptions = cropOptions;
    }
}
