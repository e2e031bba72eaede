/*
 * Shows a photo, passed in by file path, in a GPU image view and lets the user pick one filter
 * effect from a strip of tiles, tune it with a seek bar and save the filtered result. onCreate
 * binds views, loads the image and builds the tiles on a worker thread. A tile click goes to
 * onFilterClick, which swaps the shared mFilter and mFilterAdjuster; seek bar changes then go
 * through that adjuster. The apply button checks the storage permission, saves the filtered bitmap
 * off the UI thread and returns the saved path as the activity result. Tile lock flags are cached
 * as JSON in preferences, and locked tiles can be unlocked through a rewarded ad.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect.GPUImageFilterTools;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect.LayoutEffects;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect.ListLock;
import com.sylebex.pictureframes.photoframes.R;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import unnamed.AdManager;
import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.EffectClickListener;
import unnamed.FileUtils;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;
import unnamed.ToastUtils;

@Keep
public class FilterEffectsActivity extends BaseActivity implements View.OnClickListener,
        LayoutEffects.UnlockListener, SeekBar.OnSeekBarChangeListener, EffectClickListener {

    public static final String TAG = "FilterEffectsActivity";
    /**
     * One key serves two purposes: the source path in the launching intent and the saved path in
     * the result intent.
     */
    public static String KEY_PHOTO_APPLY_FILTER_PATH = "PHOTO_APPLY_FILTER_PATH";

    public int ADCLICK = 0;
    public int MATCHCLICK = 5;

    public SeekBar seekBarAdjuster;
    public RelativeLayout relativeOriginal;

    public ImageView imageApply;
    public ImageView imageOrigin;
    public ImageView imageCancel;

    public ProgressBar loadingEffect;

    public LinearLayout layoutSeerBar;
    public LinearLayout linearListEffects;
    public LinearLayout layoutLoading;

    public String mFilterName;
    public String mPhotoFilePath;
    public String mediation;

    public TextView textPercent;
    public GPUImageView gpuImage;

    public AVLoadingIndicatorView aviLoading;
    /**
     * The filter now shown on the image. It stays null until the first tile click, and
     * switchFilterTo compares its class with the clicked filter's class.
     */
    public GPUImageFilter mFilter;

    /**
     * Adjuster built for mFilter. It stays null until the first switch, and onProgressChanged
     * skips the percent text and the adjust call while it is null.
     */
    public GPUImageFilterTools.FilterAdjuster mFilterAdjuster;


    /**
     * Saves only when write permission is already held. Otherwise a request goes out with code
     * 101, and saving resumes in onRequestPermissionsResult.
     */
    private void apply(){
        if (!isPermissionAllow(101, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        startSavePhoto();
    }

    /**
     * Stores the unlock flags together with the names under "EFFECTS_LOCK", which is the key
     * getLockEffect reads back.
     */
    private void cacheData(GPUImageFilterTools.FilterList filterList) {
        PreferenceUtils.putString("EFFECTS_LOCK", new Gson().toJson(new ListLock(filterList.unlocks, filterList.names)));
    }

    private void deselectAllSelectedEffect() {
        // No tile gets index -1, because indices run from 0 in loadFilterEffects, so every tile is
        // deselected.
        deselectLastSelectedEffect(-1);
    }

    /**
     * Clears the selection on each tile except the one with the given index. Each child of the
     * strip must be a LayoutEffects or the cast throws.
     */
    private void deselectLastSelectedEffect(int index) {
        int childCount = linearListEffects.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LayoutEffects childAt = (LayoutEffects) linearListEffects.getChildAt(i);
            if (childAt.getIndex() != index) {
                childAt.showSelected(false);
            }
        }
    }

    private List<LayoutEffects.UnLock> getLockEffect() {
        String json = PreferenceUtils.getString("EFFECTS_LOCK", "");
        // With no cached JSON this returns null, and loadFilterEffects takes that as a sign to
        // seed the cache with the defaults.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ListLock.class).getLocks();
    }

    /**
     * A file-scheme URI is loaded through its File path and any other URI through the Uri itself.
     * CENTER_INSIDE fits the whole image in the view.
     */
    private void handleImage(File file) {
        Uri uri = Uri.fromFile(file);
        if ("file".equals(uri.getScheme())) {
            gpuImage.setImage(new File(uri.getPath()));
        } else {
            gpuImage.setImage(uri);
        }
        gpuImage.getGPUImage().requestRender();
        gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
    }

    private void hideLoading() {
        aviLoading.smoothToHide();
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * Returns true if the permission is granted. Otherwise it starts a request and returns false,
     * and the caller must wait for onRequestPermissionsResult with the same code.
     */
    private boolean isPermissionAllow(int requestCode, String permission) {
        if (PermissionUtils.hasPermission(this, permission)) {
            return true;
        }
        PermissionUtils.requestPermission(this, permission, requestCode);
        return false;
    }

    /**
     * Building the filters and reading preferences happen on a worker thread, and the tiles are
     * added on the UI thread. The lock list is read by the same index as the filters, so it needs
     * an entry for each filter index.
     */
    private void loadFilterEffects() {
        loadingEffect.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            public void run() {
                final GPUImageFilterTools.FilterList filterList = GPUImageFilterTools.initFilterType();
                List<LayoutEffects.UnLock> lockList = getLockEffect();
                // On the first run nothing is cached, so the default unlock flags are used and
                // saved for later loads.
                if (lockList == null) {
                    lockList = filterList.unlocks;
                    cacheData(filterList);
                }
                final List<LayoutEffects.UnLock> finalLockList = lockList;
                runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < filterList.filters.size(); i++) {
                            LayoutEffects layoutEffects = new LayoutEffects(FilterEffectsActivity.this);
                            layoutEffects.setListenerForUnlockAds(FilterEffectsActivity.this);
                            // The position becomes the tile's index, which
                            // deselectLastSelectedEffect and onFilterClick use to tell tiles
                            // apart.
                            layoutEffects.setIndex(i);
                            layoutEffects.setTitle(filterList.names.get(i));
                            layoutEffects.setImageAndFilter(filterList.filters.get(i), filterList.defaultAdjusters.get(i).intValue());
                            layoutEffects.lockEffect(finalLockList.get(i));
                            layoutEffects.showSelected(false);
                            layoutEffects.setClickListener(FilterEffectsActivity.this);
                            linearListEffects.addView(layoutEffects);
                        }
                        // The list spinner is hidden only after every tile has been added.
                        loadingEffect.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    private void loadOriginal() {
        relativeOriginal.setOnClickListener(this);
        imageApply.setOnClickListener(this);
        imageCancel.setOnClickListener(this);
    }

    /**
     * Runs when the permission is denied and no rationale may be shown. The positive button opens
     * this app's system details page, and the negative button does nothing.
     */
    private void openAppSettings() {
        PermissionUtils.showSettingsDialog(this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FileUtils.openAppDetails(FilterEffectsActivity.this, FilterEffectsActivity.this.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * The saved path goes back under the same key the caller used for the source path.
     */
    private void returnActivity(String path) {
        Intent data = new Intent();
        data.putExtra(KEY_PHOTO_APPLY_FILTER_PATH, path);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The positive button asks again with the same request code, so the answer comes back to case
     * 101.
     */
    private void showDenyDialog(final String permission, final int requestCode) {
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtils.requestPermission(FilterEffectsActivity.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    private void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
        aviLoading.setIndicator("BallSpinFadeLoaderIndicator");
        aviLoading.smoothToShow();
    }

    /**
     * The tile is unlocked only from the reward callback, not when the ad closes.
     */
    private void showRewardVideo(final LayoutEffects layoutEffects) {
        AdManager.getInstance().showRewardedAd(new AdManager.RewardCallback() {
            @Override
            public void onRewardEarned() {
                layoutEffects.unlockEffectWithAds();
            }

        });
    }

    private void showSaveWithAdsDialog(String path) {
        // Both branches end in returnActivity with the same path and differ only in the touch flag
        // set and cleared around that call.
        if (ConnectionManager.getInstance().randomInt(0, 3) == 0) {
            // Window touches are blocked while the result is returned
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            returnActivity(path);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            return;
        }
        returnActivity(path);
    }

    /**
     * Entry point for callers, who read the saved path from the result under
     * KEY_PHOTO_APPLY_FILTER_PATH.
     */
    public static void startEffectActivityForResult(Activity activity, String filePath, int requestCode) {
        Intent intent = new Intent(activity, FilterEffectsActivity.class);
        intent.putExtra(KEY_PHOTO_APPLY_FILTER_PATH, filePath);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The bitmap is captured and written on a worker thread, and the result is handled on the UI
     * thread. The file name is appended directly, so tempPath needs its own trailing
     * separator. Every save overwrites the same file.
     */
    private void startSavePhoto() {
        // While this spinner is visible, onBackPressed ignores the back key.
        showLoading();
        new Thread(new Runnable() {
            public void run() {
                final String storePath = StringConstants.tempPath;
                FileUtils.createFolder(storePath);
                final String imagePath = storePath + ".ImageEffect" + ".jpg";
                // Captures the bitmap with the current filter applied, not the source file.
                final boolean saved = FileUtils.saveBitmap(gpuImage.getGPUImage().getBitmapWithFilterApplied(), imagePath);
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (saved) {
                            showSaveWithAdsDialog(imagePath);
                        } else if (ConnectionManager.getInstance().isNetworkAvailable(getBaseContext())) {
                            ToastUtils.show(R.string.error_save_image);
                        } else {
                            ToastUtils.show(R.string.message_not_connect_network);
                        }
                        // Runs after either branch. On success returnActivity has already called
                        // finish.
                        hideLoading();
                    }
                });
            }
        }).start();
    }

    private void switchFilterTo(GPUImageFilter effectFilter) {
        // The filter is replaced only when none is set yet, or when a non-null filter of a
        // different class arrives. Clicking a tile whose filter has the same class keeps the
        // existing filter and adjuster.
        if (mFilter == null || (effectFilter != null && !mFilter.getClass().equals(effectFilter.getClass()))) {
            mFilter = effectFilter;
            gpuImage.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            // The seek bar appears only for adjustable filters. INVISIBLE keeps its layout space
            // so the view does not jump.
            layoutSeerBar.setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * There are three paths. A loaded ad plays at once. With a network, a loading dialog waits
     * 5000 ms and checks once more; if no ad is loaded by then, the tile is unlocked anyway and a
     * reload is requested. With no network, only a toast appears.
     */
    private void unlockByWatchAds(final LayoutEffects layoutEffects) {
        if (AdManager.getInstance().isRewardedAdLoaded()) {
            showRewardVideo(layoutEffects);
        } else if (ConnectionManager.getInstance().isNetworkAvailable(this)) {
            ConnectionManager.getInstance().showLoading(this, getString(R.string.message_loading_ads));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectionManager.getInstance().hideLoading();
                    if (AdManager.getInstance().isRewardedAdLoaded()) {
                        showRewardVideo(layoutEffects);
                    } else {
                        layoutEffects.unlockEffectWithAds();
                        ToastUtils.show(R.string.text_video_system_busy);
                        AdManager.getInstance().loadRewardedAd();
                    }
                }
            }, 5000);
        } else {
            ToastUtils.show(R.string.message_not_connect_network);
        }
    }

    public void onBackPressed() {
        // The back key is ignored while the save spinner is showing.
        if (!aviLoading.isShown()) {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.effectApply:
                apply();
                return;
            case R.id.effectCancel:
                finish();
                return;
            // This resets to a plain GPUImageFilter and progress 0. A later effect click then
            // compares classes against this filter.
            case R.id.relative_original:
                deselectAllSelectedEffect();
                // mFilterAdjuster is not rebuilt here. The bar is hidden, and setProgress(0) fires
                // onProgressChanged only if the progress was not already 0.
                mFilter = new GPUImageFilter();
                gpuImage.setFilter(mFilter);
                seekBarAdjuster.setProgress(0);
                layoutSeerBar.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filter_effects);
        // Views must be bound before any field below is used.
        ButterKnife.bind(this);

        hideLoading();
        seekBarAdjuster.setOnSeekBarChangeListener(this);
        layoutSeerBar.setVisibility(View.INVISIBLE);

        mPhotoFilePath = getIntent().getStringExtra(KEY_PHOTO_APPLY_FILTER_PATH);

        loadOriginal();
        // The intent must carry the path extra; a null path makes new File throw a
        // NullPointerException.
        handleImage(new File(mPhotoFilePath));
        loadFilterEffects();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The order matters. The filter is swapped first, so the setProgress that follows reaches the
     * new adjuster through onProgressChanged. A progress of -1 maps to 0, and setProgress fires
     * the listener only when the value changes.
     */
    public void onFilterClick(String name, GPUImageFilter effectFilter, int progress, int index) {
        mFilterName = name;
        deselectLastSelectedEffect(index);
        switchFilterTo(effectFilter);
        gpuImage.requestRender();
        seekBarAdjuster.setProgress(progress == -1 ? 0 : progress);
    }

    public void onPause() {
        super.onPause();
        // Paired with registerActivity in onResume, so AdManager holds this activity only while it
        // is in the foreground.
        AdManager.getInstance().unregisterActivity(this);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mFilterAdjuster != null) {
            textPercent.setText(progress + "%");
            mFilterAdjuster.adjust(progress);
        }
        // A render is requested on every change, even with no adjuster.
        gpuImage.requestRender();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
                        return;
                    } else {
                        openAppSettings();
                        return;
                    }
                } else {
                    startSavePhoto();
                    return;
                }
            default:
                return;
        }
    }

    public void onResume() {
        super.onResume();
        AdManager.getInstance().registerActivity(this);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void onUnlockClick(LayoutEffects layoutEffects) {
        // Called by a locked tile through the listener set in loadFilterEffects.
        unlockByWatchAds(layoutEffects);
    }

    public void onCloseAds() {

    }
}
