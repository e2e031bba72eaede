/*
 * Lets the user blur a photo given by file path, frame it with a chosen border, and return the
 * path of a saved JPEG to the caller. onCreate waits for the first layout, then scales the photo
 * to fit 75% of blurPhoto. It shows the sharp copy in overlayPhoto and a blurred copy in
 * blurPhoto. Tool callbacks from ManagerToolsBlur change the blur level or the border, and each
 * task started through ConnectionManager is kept in tasks so onDestroy can cancel it. Saving needs
 * write-storage permission (request code 101); it then draws containerBlur to a bitmap, writes it
 * to a temp file and finishes with that path as the result.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.ads.NativeAdLayout;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.blur.ManagerToolsBlur;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.ParallelogramView;
import com.sylebex.pictureframes.photoframes.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdCallback;
import unnamed.AdUtils;
import unnamed.BaseActivity;
import unnamed.BlurHelper;
import unnamed.BlurLevel;
import unnamed.BlurTask;
import unnamed.BlurToolsListener;
import unnamed.ColorPickerDialog;
import unnamed.ConnectionManager;
import unnamed.FileUtils;
import unnamed.IgnoreTouchListener;
import unnamed.PermissionUtils;
import unnamed.StringConstants;
import unnamed.TaskCallback;

public class BlurActivity extends BaseActivity implements BlurToolsListener, View.OnClickListener {

    public ImageView blurPhoto;

    public FrameLayout containerBlur;

    public NativeAdLayout layoutAds;

    public LinearLayout layoutBorderSize;

    public RelativeLayout layoutBottom;

    public ParallelogramView overlayBorder;

    public ImageView overlayPhoto;

    public FrameLayout rootOverlay;

    /**
     * Despite its name, this holds the resized but unblurred photo. Every blur level is computed
     * from it, so picking levels one after another never stacks blur on blur.
     */
    public Bitmap blurredBitmap;
    public ColorPickerDialog colorDialog;
    public String pathFile;
    /**
     * Filled through onTaskCreated callbacks; onDestroy cancels every entry and clears the list.
     */
    public ArrayList<BlurTask> tasks;
    public ManagerToolsBlur toolsManager;
    /**
     * Stays empty until a save succeeds; startSavePhoto resets it, so a failed save never returns
     * the path of an earlier one.
     */
    public String savedPath;
    public BlurLevel blurLevel;
    /**
     * The last applied border style, which is reused when only the size slider moves.
     */
    public ParallelogramView.BorderStyle borderType = ParallelogramView.BorderStyle.BORDER_1;

    public BlurActivity() {
        String timestamp = "" + System.currentTimeMillis();
        this.blurLevel = BlurLevel.LEVEL_1;
        this.savedPath = "";
    }

    /**
     * The result comes back under the same extra key, holding the saved file path.
     */
    public static void startForResult(Activity activity, String pathFile, int requestCode) {
        Intent intent = new Intent(activity, BlurActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_BLUR", pathFile);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true at once if the permission is held. Otherwise it asks for the permission and
     * returns false, and the answer arrives later in onRequestPermissionsResult with the same
     * request code.
     */
    public final boolean isPermissionAllow(int request, String permission) {
        if (PermissionUtils.hasPermission(this, permission)) {
            return true;
        }
        PermissionUtils.requestPermission(this, permission, request);
        return false;
    }

    @Override
    public void onBorderSizeChanged(int progress) {
        // isShown is false while the border overlay or one of its ancestors is hidden, for example
        // after NONE was chosen, so size changes are ignored then.
        if (this.overlayBorder.isShown()) {
            applyBorder(progress, borderType);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        setContentView(R.layout.blur_photo_activity);
        ButterKnife.bind(this);
        this.tasks = new ArrayList<>();
        // An empty path finishes the activity and returns before the layout listener is
        // registered, so no decode is attempted.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.pathFile = extras.getString("BUNDLE_KEY_PATH_FILE_BLUR", "");
            if (TextUtils.isEmpty(this.pathFile)) {
                finish();
                return;
            }
        }
        // The view has no size until it is laid out, so fitting waits for the first global layout.
        // The listener removes itself at the end, so this body runs once.
        this.blurPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = (int) (((float) BlurActivity.this.blurPhoto.getWidth()) * 0.75f);
                int height = (int) (((float) BlurActivity.this.blurPhoto.getHeight()) * 0.75f);
                Bitmap photo = BitmapFactory.decodeFile(BlurActivity.this.pathFile);
                // Fit the photo inside 75% of the view while keeping its aspect ratio
                float fitHeight = ((float) photo.getHeight()) * ((float) width) / ((float) photo.getWidth());
                // Example with a 1000x800 view (box 750x600): a 4000x3000 photo gives fitHeight
                // 562.5, so 750x562; a 3000x4000 photo gives fitHeight 1000 > 600, so 450x600.
                if (fitHeight > height) {
                    width = (int) (((float) photo.getWidth()) * height / ((float) photo.getHeight()));
                } else {
                    height = (int) fitHeight;
                }
                // Height is passed before width in this call. The three overlay views are then
                // sized to exactly match the resized bitmap, so the border lines up with the
                // photo.
                BlurActivity.this.blurredBitmap = ConnectionManager.getInstance().resizeBitmap(photo, height, width);
                BlurActivity.this.rootOverlay.getLayoutParams().width = BlurActivity.this.blurredBitmap.getWidth();
                BlurActivity.this.rootOverlay.getLayoutParams().height = BlurActivity.this.blurredBitmap.getHeight();
                BlurActivity.this.overlayPhoto.getLayoutParams().width = BlurActivity.this.blurredBitmap.getWidth();
                BlurActivity.this.overlayPhoto.getLayoutParams().height = BlurActivity.this.blurredBitmap.getHeight();
                BlurActivity.this.overlayBorder.getLayoutParams().width = BlurActivity.this.blurredBitmap.getWidth();
                BlurActivity.this.overlayBorder.getLayoutParams().height = BlurActivity.this.blurredBitmap.getHeight();
                BlurActivity.this.overlayPhoto.setImageBitmap(BlurActivity.this.blurredBitmap);
                // Shows the initial blur, LEVEL_1 as set in the constructor, in blurPhoto behind
                // the sharp overlay.
                BlurActivity.this.applyBlurLevel(BlurActivity.this.blurLevel);
                BlurActivity.this.rootOverlay.setOnTouchListener(new IgnoreTouchListener());
                FileUtils.removeOnGlobalLayoutListener(BlurActivity.this.blurPhoto, this);
            }
        });
        // selectBorder(BORDER_1) makes the tool panel agree with the default borderType.
        this.toolsManager = new ManagerToolsBlur(this, null);
        this.toolsManager.setListener(this);
        this.toolsManager.selectBorder(this.borderType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null entries are skipped, and cancel(true) lets a task that is already running be
        // interrupted.
        Iterator<BlurTask> it = this.tasks.iterator();
        while (it.hasNext()) {
            BlurTask blurTask = it.next();
            if (blurTask != null) {
                blurTask.cancel(true);
            }
        }
        this.tasks.clear();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the storage request from checkPermissionAndSave (code 101) is handled. If granted,
        // the save starts. If the rationale should be shown, a dialog asks again; otherwise a
        // dialog leads to the app's settings screen. shouldShowRequestPermissionRationale is an
        // API 23 Activity method, hence TargetApi M.
        if (requestCode != 101) {
            return;
        }
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startSavePhoto();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
        } else {
            openAppSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBlurLevelSelected(BlurLevel level) {
        // runOnUiThread runs the Runnable immediately when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BlurActivity.this.applyBlurLevel(level);
            }
        });
    }

    @Override
    public void onBorderStyleSelected(ParallelogramView.BorderStyle borderStyle) {
        // NONE resets and hides both the border and its size slider. COLOR only opens the colour
        // picker and leaves the style and visibility as they were. Any other style is applied at
        // the slider's current size and made visible.
        if (borderStyle == ParallelogramView.BorderStyle.NONE) {
            this.overlayBorder.reset();
            this.overlayBorder.setVisibility(View.INVISIBLE);
            this.layoutBorderSize.setVisibility(View.INVISIBLE);
        } else if (borderStyle == ParallelogramView.BorderStyle.COLOR) {
            showColorDialog();
        } else {
            applyBorder(this.toolsManager.getBorderSize(), borderStyle);
            this.overlayBorder.setVisibility(View.VISIBLE);
            this.layoutBorderSize.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    public final void applyBlurLevel(final BlurLevel level) {
        // onAdResult computes the blur and hands the bitmap to blurPhoto through post, so it is
        // set on the UI thread; the result flag is ignored. onAdClosed hides the loading indicator
        // that is shown below.
        AdCallback callback = new AdCallback() {
            @Override
            public void onAdResult(boolean result) {
                final Bitmap blurred = BlurActivity.this.blurBitmap(BlurActivity.this.blurredBitmap, level);
                BlurActivity.this.blurPhoto.post(new Runnable() {
                    @Override
                    public void run() {
                        BlurActivity.this.blurPhoto.setImageBitmap(blurred);
                    }
                });
            }

            @Override
            public void onAdClosed() {
                ConnectionManager.getInstance().hideLoading();
            }
        };
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ConnectionManager.getInstance().showLoading(BlurActivity.this);
                ConnectionManager.getInstance().executeTask(callback, new TaskCallback() {
                    @Override
                    public void onTaskCreated(BlurTask blurTask) {
                        // Recorded so onDestroy can cancel it if the activity goes away first.
                        BlurActivity.this.tasks.add(blurTask);
                    }
                });
            }
        });
    }

    public final void applyBorder(int size, ParallelogramView.BorderStyle borderStyle) {
        this.borderType = borderStyle;
        this.overlayBorder.setBorderStyle(size, this.borderType);
    }

    /**
     * Maps each level to a radius: LEVEL_1 20, LEVEL_2 40, LEVEL_3 50, LEVEL_4 60, LEVEL_5 80,
     * each with 1.0f as the other argument. Any other value, including null, returns null.
     */
    public Bitmap blurBitmap(Bitmap bitmap, BlurLevel level) {
        if (level == BlurLevel.LEVEL_1) {
            return BlurHelper.blur(bitmap, 1.0f, 20);
        }
        if (level == BlurLevel.LEVEL_2) {
            return BlurHelper.blur(bitmap, 1.0f, 40);
        }
        if (level == BlurLevel.LEVEL_3) {
            return BlurHelper.blur(bitmap, 1.0f, 50);
        }
        if (level == BlurLevel.LEVEL_4) {
            return BlurHelper.blur(bitmap, 1.0f, 60);
        }
        if (level == BlurLevel.LEVEL_5) {
            return BlurHelper.blur(bitmap, 1.0f, 80);
        }
        return null;
    }

    public final Bitmap captureContainer() {
        // Renders containerBlur at its current on-screen size, so it must already be laid out,
        // because Bitmap.createBitmap throws for a zero width or height. The background is drawn
        // first, then the view tree on top.
        Bitmap createBitmap = Bitmap.createBitmap(this.containerBlur.getWidth(), this.containerBlur.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Drawable background = this.containerBlur.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        this.containerBlur.draw(canvas);
        return createBitmap;
    }

    public final void openAppSettings() {
        // The positive button opens the app's details screen; the negative button does nothing.
        PermissionUtils.showSettingsDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FileUtils.openAppDetails(BlurActivity.this, BlurActivity.this.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
    }

    public final void returnActivity(String path) {
        Intent intent = new Intent();
        // The path uses the extra key that startForResult sends.
        intent.putExtra("BUNDLE_KEY_PATH_FILE_BLUR", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void showColorDialog() {
        // The dialog is created once, starting from the border colour at that moment; later calls
        // reuse it. A picked colour invalidates overlayBorder so it redraws at once.
        if (this.colorDialog == null) {
            this.colorDialog = new ColorPickerDialog(this, this.overlayBorder.getColor());
            this.colorDialog.setAlphaSliderVisible(true);
            this.colorDialog.setOnColorSelectedListener(new ColorPickerDialog.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    BlurActivity.this.overlayBorder.setColor(color);
                    BlurActivity.this.overlayBorder.invalidate();
                }
            });
        }
        this.colorDialog.show();
    }

    public final void showDenyDialog(final String permission, final int requestCode) {
        // The positive button repeats the request with the same code, which leads back to
        // onRequestPermissionsResult; the negative button does nothing.
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                PermissionUtils.requestPermission(BlurActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });
    }

    public final void showSaveWithAdsDialog(String path) {
        // Both branches return path through returnActivity; the roll only decides whether window
        // touches are blocked around it.
        if (ConnectionManager.getInstance().randomInt(0, 3) == 0) {
            // Block touches while returning the result
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            returnActivity(path);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        }
        returnActivity(path);
    }

    public final void startSavePhoto() {
        // savedPath is cleared first, so onAdClosed returns a path only when this run's saveBitmap
        // succeeded. The file name is fixed, so each save overwrites the previous temp file.
        AdUtils.prepare(this);
        this.savedPath = "";
        ConnectionManager.getInstance().executeTask(new AdCallback() {
            @Override
            public void onAdResult(boolean result) {
                ConnectionManager.getInstance().showLoading(BlurActivity.this);
                // Captures what is on screen: the blurred background with the sharp overlay and
                // the border drawn over it.
                Bitmap bitmap = BlurActivity.this.captureContainer();
                final String path = StringConstants.tempPath + ".tmp_photo_blur.jpg";
                if (FileUtils.saveBitmap(bitmap, path)) {
                    BlurActivity.this.savedPath = path;
                }
            }

            @Override
            public void onAdClosed() {
                ConnectionManager.getInstance().hideLoading();
                if (BlurActivity.this.savedPath.length() > 0) {
                    BlurActivity.this.showSaveWithAdsDialog(BlurActivity.this.savedPath);
                }
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(BlurTask blurTask) {
                BlurActivity.this.tasks.add(blurTask);
            }
        });
    }

    public void checkPermissionAndSave() {
        // When the permission is missing, the save resumes from onRequestPermissionsResult once
        // the user grants it.
        if (isPermissionAllow(101, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startSavePhoto();
        }
    }

    public interface IntCallback {
        void onCallback(int value);
    }
}
