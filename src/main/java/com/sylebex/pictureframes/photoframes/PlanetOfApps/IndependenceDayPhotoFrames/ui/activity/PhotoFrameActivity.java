/*
 * Shows frame categories and their frames in a two-page pager, then downloads a chosen frame and
 * hands its saved file to the photo editor. onCreate calls refreshFrames, which chooses between
 * the JSON cached in preferences and a network fetch. Both routes parse into frameList and end in
 * buildFrameList, which moves the IndependenceDay category to the front, inserts "Ad" placeholders
 * and installs the pager adapter. A category click stores selectedCategory and shows page 1. A
 * frame click stores selectedItem and selectedPosition, asks for storage permission and then runs
 * downloadAndSaveFrame, whose success path calls startPhotoEditor.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.NonSwipeableViewPager;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.fragment.ListFrameFragment;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Define;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkCallback;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkError;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringConstants;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.ImageLoadFailReason;
import unnamed.PermissionUtils;
import unnamed.AdsLoader;
import unnamed.AdCloseListener;
import unnamed.AdManager;
import unnamed.ItemClickType;
import unnamed.TouchListener;
import unnamed.EditorType;
import unnamed.BaseActivity;
import unnamed.FrameCategoryFragment;
import unnamed.FileUtils;
import unnamed.FrameItemClickListener;
import unnamed.AppConstants;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils;
import unnamed.ConnectionManager;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.FrameDownloadCallback;
import androidx.fragment.app.FragmentManager;
import unnamed.ImageLoadProgressListener;
import unnamed.AnalyticsConstants;

/**
 * Both pager fragments receive this activity twice, as context and as FrameItemClickListener, so
 * every click comes back through onItemClick.
 */
public class PhotoFrameActivity extends BaseActivity implements FrameItemClickListener {
    /**
     * Set from the MENU_GO_PHOTO_FRAME extra, defaulting to true; exitToMenu starts MenuActivity
     * only when it is false.
     */
    public boolean openMenuOnExit = true;

    public PhotoFrameActivity() {
        // Timestamp strings that are built but never used
        String randomString1 = System.currentTimeMillis() + "1";
        String randomString2 = System.currentTimeMillis() + "2";
        String randomString3 = "" + System.currentTimeMillis();
    }

    /**
     * Fixed at two pages: index 0 is the category grid built on displayFrames, and any other index
     * yields the frame list fragment.
     */
    public class PhotoFramePagerAdapter extends FragmentPagerAdapter {
        public PhotoFramePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String.valueOf(position);
            if (position == 0) {
                return FrameCategoryFragment.newInstance(PhotoFrameActivity.this, displayFrames, PhotoFrameActivity.this);
            }
            return ListFrameFragment.newInstance(PhotoFrameActivity.this, PhotoFrameActivity.this);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @BindView(R.id.btnBack)
    public LinearLayout btnBack;

    @BindView(R.id.btnHome)
    public TextView btnHome;

    @BindView(R.id.pager_frames)
    public NonSwipeableViewPager mViewPager;

    @BindView(R.id.text_action_bar_title)
    public TextView textTitle;

    @BindView(R.id.view_shadow_top_common)
    public View viewShadow;
    /**
     * frameList holds the parsed categories. displayFrames is the same sequence with a placeholder
     * category named "Ad" after every sixth real one, and it is what page 0 shows.
     */
    public List<PhotoFrames> frameList;
    public List<PhotoFrames> displayFrames = new ArrayList<>();
    public String apiKey;
    public PhotoFrames selectedItem;
    /**
     * downloadAndSaveFrame uses this as an index into the rebuilt frame list, which includes the
     * "Ad" entries.
     */
    public int selectedPosition;
    public PhotoFrames selectedCategory;
    public AdManager adManager;
    /**
     * Holds the last read of the CACHE_FRAMES preference; each method that uses it reads it again
     * first.
     */
    public String cachedFramesJson;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_frame);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the field keeps its default of true.
            openMenuOnExit = bundle.getBoolean("MENU_GO_PHOTO_FRAME", true);
        }
        adManager = AdManager.getInstance();
        AdsLoader.loadAds(this);
        setTitleText(getString(R.string.text_title_photo_frames));
        btnHome.setVisibility(View.GONE);
        // The back button goes through onBackPressed, so it follows the same page logic as the
        // system back key.
        ConnectionManager.getInstance().setTouchListener(btnBack, new TouchListener() {
            @Override
            public void onTouch(View view, MotionEvent event) {
                onBackPressed();
            }
        });
        analytics = FirebaseAnalytics.getInstance(this);
        // The stored value is read but not used
        PreferenceUtils.getString(AnalyticsConstants.KEY_USER_ID, "0");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the generic title; page 1 shows the chosen category's name, leaving
                // the title unchanged if no category is set.
                if (position == 0) {
                    setTitleText(getString(R.string.text_title_photo_frames));
                } else if (selectedCategory != null) {
                    setTitleText(selectedCategory.getName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // An empty string is used when nothing is stored; the key is sent with every category
        // request.
        apiKey = getSharedPreferences("GCM", Context.MODE_PRIVATE).getString("api_key", "");

        DonutProgress donutProgress = findViewById(R.id.donut_progress);

        refreshFrames();
    }

    public final void loadFramesFromNetwork() {
        // Requests the portrait frame categories for the app code and the lowercased locale code.
        // On success the whole Data payload is stored as JSON, so later launches can rebuild the
        // list offline. On failure the cache is the fallback, and with nothing cached the activity
        // closes after a toast.
        getWebService().getFramesCategory("https://www.api2.frameshost.example/v1/get_frames_cat_portrait", apiKey, AppConstants.APP_CODE, PermissionUtils.getLocaleCode().toLowerCase()).enqueue(new NetworkCallback<NetResponse<Data>>() {
            @Override
            public void onSuccess(NetResponse<Data> model) {
                Data data = model.getData();
                frameList = data.getListPhotoFrames();
                saveCachedFrames(new Gson().toJson(data));
                buildFrameList();
            }

            @Override
            public void onFailed(NetworkError error) {
                ConnectionManager.getInstance().hideLoading();
                cachedFramesJson = getCachedFrames();
                if (TextUtils.isEmpty(cachedFramesJson)) {
                    ToastUtils.show(R.string.message_not_connect_network);
                    finish();
                } else {
                    frameList = new Gson().fromJson(cachedFramesJson, Data.class).getListPhotoFrames();
                    buildFrameList();
                }
            }
        });
    }

    /**
     * Writes RELOAD_PHOTO_FRAME, the flag that getReloadFlag reads back and reloadIfChanged
     * compares.
     */
    public final void saveReloadValue(int status) {
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME", status);
    }

    public final void showItemPage() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Both loops insert an "Ad" marker before every sixth element after the first. For a category
     * with getTotal_image() of 13, the frames become f0–f5, Ad, f6–f11, Ad, f12, which is 15
     * entries. For categories, the seventh and thirteenth are each preceded by a placeholder named
     * "Ad". The first define's frame list must hold at least getTotal_image() entries, or get
     * throws.
     */
    public final void buildFrameList() {
        frameList = prioritizeIndependenceDay();

        for (int i = 0; frameList != null && i < frameList.size(); i++) {
            PhotoFrames frame = frameList.get(i);
            ArrayList<String> filtranlist = new ArrayList<>();
            for (int j = 0; j < frame.getTotal_image(); j++) {
                if (j % 6 == 0 && j != 0) {
                    filtranlist.add("Ad");
                }
                filtranlist.add(frame.getDefines().get(0).getFrames().get(j));
            }
            // The marked list replaces the first define's frames, so item positions from here on
            // count the "Ad" entries.
            frame.getDefines().get(0).setFrames(filtranlist);
            if (i % 6 == 0 && i != 0) {
                PhotoFrames category = new PhotoFrames();
                category.setName("Ad");
                displayFrames.add(category);
            }
            displayFrames.add(frame);
        }
        // With a null or empty list no adapter is set, and the pager stays blank.
        if (frameList != null && !frameList.isEmpty()) {
            mViewPager.setAdapter(new PhotoFramePagerAdapter(getSupportFragmentManager()));
        }
    }

    /**
     * Cached JSON goes through reloadIfChanged. With no cache the reload flag is reset to 1 before
     * fetching, and without a network the activity closes.
     */
    public final void refreshFrames() {
        cachedFramesJson = getCachedFrames();
        if (!TextUtils.isEmpty(cachedFramesJson)) {
            reloadIfChanged();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(this)) {
            saveReloadValue(1);
            loadFramesFromNetwork();
        } else {
            ToastUtils.show(R.string.message_not_connect_network);
            finish();
        }
    }

    /**
     * 1212 is the request code used in onItemClick. If the permission is granted, the stored
     * selection is downloaded. If it is denied but the system still allows asking, a rationale
     * dialog is shown; otherwise a settings dialog opens, because a new request would show no
     * prompt.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1212:
                if (PermissionUtils.hasPermission(PhotoFrameActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadAndSaveFrame(selectedItem, selectedPosition);
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1212);
                    } else {
                        openAppSettings();
                    }
                }
                break;
        }
    }

    public final void openAppSettings() {
        PermissionUtils.showSettingsDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details screen, the only place a permanently denied permission
                // can then be granted.
                FileUtils.openAppDetails(PhotoFrameActivity.this, getPackageName());
            }
        }, null);
    }

    public final void showDenyDialog(final String permission, final int requestCode) {
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Re-requests with the same code, so the reply lands in onRequestPermissionsResult
                // again.
                PermissionUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
            }
        }, null);
    }

    /**
     * Moves the first category whose folder equals "IndependenceDay", ignoring case, to index 0
     * and stops, so the others keep their order. For example [A, B, IndependenceDay, C] becomes
     * [IndependenceDay, A, B, C]. It edits frameList in place and returns the same list, and
     * getFolder must be non-null for every item up to the match.
     */
    public final List<PhotoFrames> prioritizeIndependenceDay() {
        List<PhotoFrames> filteredFrames =frameList;

        if (filteredFrames != null && !filteredFrames.isEmpty()) {
            for (int i = 0, length = filteredFrames.size(); i < length; i++) {
                PhotoFrames item = filteredFrames.get(i);
                if (item.getFolder().equalsIgnoreCase("IndependenceDay")) {
                    filteredFrames.remove(i);
                    filteredFrames.add(0, item);
                    return filteredFrames;
                }
            }
            return filteredFrames;
        }
        return filteredFrames;
    }

    /**
     * Both preferences default to 1, so when neither is stored the cache is used. On a mismatch
     * the new value is saved before fetching, so the next launch uses the cache unless
     * RELOAD_PHOTO_FRAME_VALUE changes again.
     */
    public final void reloadIfChanged() {
        int oldValue = getReloadFlag();
        int newValue = getReloadValue();
        if (newValue != oldValue) {
            saveReloadValue(newValue);
            loadFramesFromNetwork();
        } else {
            loadFramesFromCache();
        }
    }

    /**
     * Same three-way choice as refreshFrames, but it parses the cache directly instead of checking
     * the reload flag.
     */
    public final void loadFramesFromCache() {
        cachedFramesJson = getCachedFrames();
        if (!TextUtils.isEmpty(cachedFramesJson)) {
            frameList = new Gson().fromJson(cachedFramesJson, Data.class).getListPhotoFrames();
            buildFrameList();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(this)) {
            loadFramesFromNetwork();
        } else {
            ToastUtils.show(R.string.message_not_connect_network);
            finish();
        }
    }

    public final String getCachedFrames() {
        return PreferenceUtils.getString("CACHE_FRAMES", "");
    }

    public final int getReloadFlag() {
        return PreferenceUtils.getInt("RELOAD_PHOTO_FRAME", 1);
    }

    public final int getReloadValue() {
        return PreferenceUtils.getInt("RELOAD_PHOTO_FRAME_VALUE", 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Object getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void onBackPressed() {


        // Any ad on screen is dismissed before the page change or exit.
        if (adManager != null) {
            adManager.dismiss();
        }
        // On the category page back leaves with RESULT_CANCELED; on the frame page it returns to
        // the categories.
        if (mViewPager.getCurrentItem() == 0) {
            setResult(RESULT_CANCELED);
            exitToMenu();
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    public final void exitToMenu() {
        if (!openMenuOnExit) {
            Intent intent = new Intent(this, MenuActivity.class);
            // Needed when a context might launch outside an existing task; this activity finishes
            // right after.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        PhotoFrameActivity.this.finish();
    }

    /**
     * selectedCategory must be non-null, so a category click must have come first. The chosen
     * index is recorded on the category before it is put into the intent. The saved path is sent
     * under both BUNDLE_KEY_PATH_FILE_FRAME and BUNDLE_KEY_FRAME_PATH.
     */
    public final void startPhotoEditor(String path) {
        selectedCategory.setPhotoFramePosition(selectedPosition);
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", path);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", selectedCategory);
        intent.putExtra("BUNDLE_KEY_FRAME_PATH", path);
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", selectedCategory);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", "");
        startActivity(intent);
    }

    public final void setTitleText(String t) {
        textTitle.setText(t);
    }

    public final void saveCachedFrames(String response) {
        PreferenceUtils.putString("CACHE_FRAMES", response);
    }

    public final void downloadAndSaveFrame(final PhotoFrames frame, final int position) {
        FileUtils.createFolder(StringConstants.PATH_ROOT_PHOTO_FRAME);
        String frameName = frame.getDefines().get(0).getFrames().get(position);
        // The format joins prefix, folder and frame name with no separator added between them.
        final String url = String.format(Locale.getDefault(), "%s%s%s", "http://www.apps.frameshost.example/uploads/PhotoFrames/", frame.getFolder(), frameName);

        loadImage(url, new FrameDownloadCallback() {

            @Override
            public void onStart(String url) {
                ConnectionManager.getInstance().showProgress(PhotoFrameActivity.this);
            }

            @Override
            public void onComplete(Bitmap bitmap) {
                // The file name comes from folder and position, so each category/position pair
                // maps to one path.
                String path = String.format(Locale.getDefault(), StringConstants.PATH_FILE_FRAME_PHOTO, frame.getFolder(), position);
                // The && skips saveBitmap whenever the path resolves outside the frame root.
                boolean saved = isInsideFolder(StringConstants.PATH_ROOT_PHOTO_FRAME, path)
                        && FileUtils.saveBitmap(bitmap, path);
                if (saved) {
                    startPhotoEditor(path);
                } else {
                    // A failed save is reported as a network problem only when the device is
                    // offline.
                    if (ConnectionManager.getInstance().isNetworkAvailable(getBaseContext())) {
                        ToastUtils.show(R.string.error_save_image);
                    } else {
                        ToastUtils.show(R.string.message_not_connect_network);
                    }
                }
                // The progress dialog opened in onStart is hidden after either outcome.
                ConnectionManager.getInstance().hideProgress();
            }

            @Override
            public void onFailed() {
                ConnectionManager.getInstance().showLoadFailed(PhotoFrameActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                    }
                });
            }

            @Override
            public void onProgress(int value) {
                ConnectionManager.getInstance().setProgress(value);
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. The trailing separator
     * stops a sibling such as "root2/x" from matching the base "root". An IOException counts as
     * outside, so nothing is saved.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String baseDir = new File(base).getCanonicalPath();
            if (!baseDir.endsWith(File.separator)) {
                baseDir = baseDir + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(baseDir);
        } catch (IOException e) {
            return false;
        }
    }

    public final void loadImage(String url, FrameDownloadCallback callback) {
        // onStart runs synchronously, before the loader is called. Started and cancelled events
        // are ignored, so a cancelled load reaches none of the callback's methods.
        callback.onStart(url);
        ImageLoader.loadImage(this, url, new ImageLoadListener(ImageLoader.createRequest(this, url)) {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onComplete(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failReason) {
                callback.onFailed();
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        }, new ImageLoadProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Float division keeps the fraction, so current 512 and total 2048 give 25. With
                // total 0, the cast yields 0 for 0/0 and Integer.MAX_VALUE for a positive current.
                int precent = (int) ((current / (float) total) * 100);
                callback.onProgress(precent);

            }
        });
    }

    /**
     * Returns true only if the permission is already held. Otherwise it fires a request and
     * returns false, leaving the continuation to onRequestPermissionsResult.
     */
    public boolean isPermissionAllow(int requestCode, String permission) {
        if (PermissionUtils.hasPermission(PhotoFrameActivity.this, permission)) {
            return true;
        }
        PermissionUtils.requestPermission(PhotoFrameActivity.this, permission, requestCode);
        return false;
    }

    @Override
    public void onItemClick(ItemClickType type, Object model, int position) {
        // Models that are not PhotoFrames produce no action, no analytics event and no state
        // change.
        if (model instanceof PhotoFrames) {
            switch (type) {
                case FRAME_CATEGORY_CLICK:
                    Bundle choiceActivePhotoFrame = new Bundle();
                    choiceActivePhotoFrame.putString("Click", "btn_PhotoFrame_FRAME_CATEGORY_CLICK");
                    // The event name is also sent as the "Click" parameter.
                    analytics.logEvent("btn_PhotoFrame_FRAME_CATEGORY_CLICK", choiceActivePhotoFrame);

                    selectedCategory = (PhotoFrames) model;
                    showItemPage();
                    break;
                case PHOTO_FRAME_ITEM_CLICK:
                    Bundle choiceActivePhotoFrame1 = new Bundle();
                    choiceActivePhotoFrame1.putString("Click", "btn_PhotoFrame_PHOTO_FRAME_ITEM_CLICK");
                    analytics.logEvent("btn_PhotoFrame_PHOTO_FRAME_ITEM_CLICK", choiceActivePhotoFrame1);

                    // The selection is stored before the permission check so
                    // onRequestPermissionsResult can resume the download.
                    selectedItem = (PhotoFrames) model;
                    selectedPosition = position;
                    if (isPermissionAllow(1212, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        downloadAndSaveFrame(selectedItem, selectedPosition);
                    }
                    break;
            }
        }
    }
}
