/*
 * Hosts three editing modes picked by the intent's editor-type extra: a single-photo editor that
 * transforms editorBitmap directly, and a collage and a photo frame that are both driven through
 * collageManager. onCreate reads the extras and decodes images inside a ConnectionManager
 * background task, then builds the tool panels in that task's onComplete. The many tool listener
 * callbacks then dispatch on editorMode. Crop, blur, effects, sticker and gallery screens report
 * back through onActivityResult, which reloads photoPath or adds a sticker. Saving writes either
 * the bitmap or captured views to a timestamped JPEG, directly or after an interstitial ad whose
 * close callback picks the follow-up from resultAction.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ShakeModel.ShakeService_Frames;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.BorderLayout;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ListBackground;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ListFilter;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ListFrame;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ListLayout;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ToolsBottom;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ToolsMasterBottom;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ToolsSticker;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ToolsTop;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.FrameView;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.TutPinchZoomOverlay;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog.DialogInputText;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Define;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.sylebex.pictureframes.photoframes.collage.ManagerCollage;
import com.sylebex.pictureframes.photoframes.libsticker.StickerActivityLibSticker;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.photo.ScaleImageView;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.photo.ZoomLayout;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import unnamed.StringConstants;
import unnamed.InterstitialAdHelper;
import unnamed.ImageLoadFailReason;
import unnamed.BitmapUtils;
import unnamed.ConnectionCallback;
import unnamed.IdProvider;
import unnamed.AppUtils;
import unnamed.TaskCallback;
import unnamed.TransformType;
import unnamed.AdCloseListener;
import unnamed.CollageMode;
import unnamed.DownloadType;
import unnamed.RotateDirection;
import unnamed.BannerAdLoader;
import unnamed.ZoomDirection;
import unnamed.AltInterstitialAdHelper;
import unnamed.ToolType;
import unnamed.ZoomLayoutListener;
import unnamed.AdManager;
import unnamed.EditorType;
import unnamed.BaseActivity;
import unnamed.ToolsMode;
import unnamed.StickerIcon;
import unnamed.RemoveIconEvent;
import unnamed.BitmapSticker;
import unnamed.FileUtils;
import unnamed.TextResultListener;
import unnamed.FlipIconEvent;
import unnamed.FrameToolsListener;
import unnamed.StickerItem;
import unnamed.PreferenceUtils;
import unnamed.BackgroundListener;
import unnamed.TextStickerItem;
import unnamed.BottomToolsListener;
import unnamed.ScaleIconEvent;
import unnamed.ConnectionManager;
import unnamed.FilterListener;
import unnamed.ImageLoadListener;
import unnamed.PhotoActionListener;
import unnamed.LayoutToolsListener;
import unnamed.ImageLoader;
import unnamed.FrameDownloadCallback;
import unnamed.ToolsListener;
import unnamed.ImageLoadProgressListener;
import unnamed.BlurHelper;
import unnamed.ToolsMasterListener;
import unnamed.ToolsStickerListener;
import unnamed.AnalyticsConstants;
import unnamed.ScreenSize;
import unnamed.ImageTask;

public class PhotoEditorActivity extends BaseActivity implements ToolsListener, BottomToolsListener, ToolsMasterListener, ToolsStickerListener, FilterListener, LayoutToolsListener, BackgroundListener, FrameToolsListener, PhotoActionListener {

    /**
     * Request codes that onActivityResult dispatches on. REQUEST_BLUR and REQUEST_FILTER_EFFECTS
     * are also passed as the request codes of the storage permission prompt in onBlurClicked and
     * onEffectClicked.
     */
    private static final int REQUEST_PICK_GALLERY = 110;
    private static final int REQUEST_CROP = 111;
    private static final int REQUEST_FILTER_EFFECTS = 112;
    private static final int REQUEST_BLUR = 103;
    private static final int REQUEST_CODE_STICKER = 109;

    /**
     * Frame set for frame mode, read from the intent. Its photo frame position is updated by
     * onFrameSelected and turned into a grid and image index by updateFrameDefine.
     */
    public PhotoFrames frameSelection;
    /**
     * File behind the editor photo. loadPhoto with copyScaled repoints it at the temporary
     * photo_main.jpg, and the crop, blur, filter and gallery results replace it with their own
     * output.
     */
    public String photoPath;
    public String framePath;
    /**
     * Paths picked for a collage. A list of exactly one path switches on the blurred background
     * and the larger size range in handleCollageBundle.
     */
    public ArrayList<String> photoPaths;

    /**
     * Set by launchImagePicker and handed back to onPickResult, which acts only when it is 1.
     */
    public int pickAction = 0;

    /**
     * Every executeTask call registers its ImageTask here through its TaskCallback, so that
     * onDestroy can cancel whatever is still running.
     */
    public ArrayList<ImageTask> asyncTasks;

    /**
     * Implemented only by handleCollageBundle. onCreate's onComplete calls it after the tools
     * exist, so collage sizing and background run last.
     */
    public interface CollageCallback {
        void onCollageReady();
    }

    public CollageCallback collageListener;

    public static PhotoEditorActivity instance;
    /**
     * PHOTO_EDITOR until the background task in onCreate replaces it with the serialized extra.
     * Nearly every callback below branches on it.
     */
    public EditorType editorMode;

    public static TextView detailsLabel;
    public static FrameView frameView;
    public static ManagerCollage collageManager;
    public static RelativeLayout collageBackgroundLayout;

    public FrameLayout mainView;
    /**
     * photoMain shows editorBitmap. photoFilter is the overlay that setFilterPreview and
     * updateFilterPreview fill with the filter image.
     */
    public ScaleImageView photoMain, photoFilter;
    public static ZoomLayout zoomLayout;
    public RelativeLayout layoutRootSticker;
    public static StickerView stickerView;
    public StickerItem currentSticker;
    public SeekBar seekBarAlphaForStickerView;
    public FrameLayout rootCollage;
    public TutPinchZoomOverlay photoTutZoom;

    public ToolsTop topTools;
    public ToolsMasterBottom masterTools;
    public ToolsBottom bottomTools;
    public ToolsSticker stickerTools;
    public ListLayout layoutList;
    public ListFilter filterList;
    public ListFrame frameList;
    public ListBackground backgroundList;
    public BorderLayout borderLayout;
    public LinearLayout topScrollContainer;
    public LinearLayout bottomScrollContainer;

    /**
     * Created on the first openTextDialog call and reused after that.
     */
    public DialogInputText textDialog;

    /**
     * Built once by buildStickerIntent. Later calls only refresh the page index extra.
     */
    public Intent stickerIntent = null;

    /**
     * Holds an InterstitialAdHelper when adVariant is "0" and an AltInterstitialAdHelper
     * otherwise. Each load method replaces it, and users check its type with instanceof before
     * casting.
     */
    public static Object adObject;
    public String adVariant;

    /**
     * Bitmap shown in editor mode. setEditorBitmap replaces it, applyTransform copies and
     * transforms it, and the save, blur and effect paths write it out.
     */
    public Bitmap editorBitmap;
    /**
     * Blurred collage background, kept only between decoding and setCollageBackground.
     * onCollageReady drops the reference once it has been used.
     */
    public Bitmap originalBitmap = null;

    /**
     * Layers and border scale used by captureAndSave and exportImage, shared between their
     * main-thread capture and their background merge.
     */
    public Bitmap rootCollageBitmap;
    public Bitmap borderBitmap;
    public float savedScaleX;
    public float savedScaleY;

    public FirebaseAnalytics analytics;

    /**
     * hasPendingEdit is cleared by grid changes and text results. hasUnsavedTransform is true
     * while editorBitmap holds transforms missing from photoPath. canApplyEffects is false during a
     * download.
     */
    public boolean hasPendingEdit;
    public boolean hasUnsavedTransform = false;
    public boolean canApplyEffects = true;

    /**
     * Both come from the intent. When sortTabs is true, firstTabName labels the master sticker tab
     * and is passed to the sticker picker.
     */
    public boolean sortTabs;
    public String firstTabName = "Anime";

    /**
     * Frame size computed by setFrameBitmap. updateFilterPreview uses it as the preview size in
     * frame mode.
     */
    public int frameWidth = 0;
    public int frameHeight = 0;
    /**
     * Stay at -1 until a mode sets them. The editor uses 1 and 0, the collage reads both from the
     * bundle, and the frame mode takes both from the matching Define.
     */
    public int imageIndex = -1;
    public int gridStyle = -1;

    /**
     * True only from pickCollageBackground until the next result. onActivityResult clears it after
     * any result, cancelled ones included, so a later pick replaces a cell instead of the
     * background.
     */
    public boolean awaitingCollagePick = false;
    public String selectedFramePath = "";
    // shared by the background and the texture download
    public String lastSelectedPath = "";

    /**
     * Starts ShakeService_Frames with the selected frame. Frame mode sends it again on every
     * onResume.
     */
    public Intent serviceIntent;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the activity. zoomRunnable repeats through it.
     */
    public Handler handler = new Handler();

    // 1 zooms in, 0 zooms out
    public int zoomMode = 1;

    /**
     * Last scale set by applyScale or reported by the zoom layout. applyTransform resets the zoom
     * when this is above 1.
     */
    public float currentZoom = 0.0f;

    /**
     * Last translation read from zoomLayout whenever it reports a zoom change.
     */
    public float prevDx;
    public float prevDy;

    /**
     * Step size of each zoom tick. zoomRunnable sets its sign from zoomMode on every run.
     */
    public float zoomStep = 0.05f;

    // decides what happens once an interstitial ad is closed
    public int resultAction;

    /**
     * Added to a random 0 or 1 in showRecommendedOrAd. With 1, the result is 1 or 2, so each
     * branch there is picked about half the time.
     */
    public int adRandomSeed;

    /**
     * One zoom tick for the editor's zoom buttons. It moves the content view's scale by one step
     * toward 8 when zooming in or toward 1 when zooming out, then posts itself again. Example
     * zooming in: 1.00, 1.05, 1.10 and so on, one step every 30 ms.
     */
    public Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            zoomStep = zoomMode == 1 ? 0.05f : -0.05f;
            View view = getZoomView();
            float currentScaleX = view.getScaleX();
            float currentScaleY = view.getScaleY();

            // Zooming in: a scale above 8 snaps back to 8, a scale below 8 grows by one step, and
            // exactly 8 is left as it is. Only the X scale is clamped. Y keeps its current value
            // in the snap.
            if (zoomMode == 1) {
                if (currentScaleX > 8.0f) {
                    applyScale(view, 8.0f, currentScaleY);
                } else if (currentScaleX < 8.0f) {
                    applyScale(view, currentScaleX + zoomStep, currentScaleY + zoomStep);
                }
            } else {
                // Zooming out: at or below 1 the X scale snaps to 1, above 1 it shrinks by one
                // step. Example: 1.02 goes to 0.97 and snaps to 1.0 on the next tick.
                if (currentScaleX <= 1.0f) {
                    applyScale(view, 1.0f, currentScaleY);
                } else if (currentScaleX > 1.0f) {
                    applyScale(view, currentScaleX + zoomStep, currentScaleY + zoomStep);
                }
            }

            // The repost happens at every limit too, so the loop ends only when onZoomIn or
            // onZoomOut removes the callback on release.
            startZoomAnimation();
        }
    };

    /**
     * Registered on stickerView by initStickers. Each handler syncs currentSticker and the sticker
     * panel with the view's selection and hides the bottom and top tools while a sticker is being
     * edited.
     */
    public StickerView.OnStickerOperationListener stickerListener = new StickerView.OnStickerOperationListener() {

        @Override
        public void onStickerAdded(StickerItem sticker) {
            // STICKER mode first, then switched to TEXT when the selected sticker is a
            // TextStickerItem, which addStickerBitmap creates for text bitmaps.
            stickerTools.setMode(ToolsSticker.Mode.STICKER);

            if (stickerView.getCurrentSticker() instanceof TextStickerItem) {
                TextStickerItem textSticker = (TextStickerItem) stickerView.getCurrentSticker();

                if (textSticker != null) {
                    stickerTools.setMode(ToolsSticker.Mode.TEXT);
                }
            }

            currentSticker = stickerView.getCurrentSticker();

            applyStickerState(true);

            setBottomToolsVisible(false);

            if (topTools.isTopShown()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerClicked(StickerItem sticker) {
            // Only reacts when the view reports a sticker under the touch.
            if (!stickerView.isNoneSticker()) {
                // in the editor, restore the filter preview
                if (editorMode == EditorType.PHOTO_EDITOR) {
                    setFilterPreview(false);
                }

                setStickerAndEditorVisible(true);

                currentSticker = stickerView.getCurrentSticker();

                applyStickerState(true);

                setBottomToolsVisible(false);

                if (topTools.isTopShown()) {
                    setTopToolsVisible(false);
                }
            }
        }

        @Override
        public void onStickerTransformFinished(StickerItem sticker) {
            currentSticker = stickerView.getCurrentSticker();

            applyStickerState(true);

            setBottomToolsVisible(false);

            if (topTools.isTopShown()) {
                setTopToolsVisible(false);
            }
        }

        @Override
        public void onStickerDeleted(StickerItem sticker) {
            // Removing the last sticker hides the sticker panel altogether. Otherwise only the
            // icons, border and editing state are turned off.
            currentSticker = null;

            if (stickerView.isNoneSticker()) {
                setStickerAndEditorVisible(false);

                if (topTools.isTopShown()) {
                    setTopToolsVisible(false);
                }
                return;
            }
            applyStickerState(false);
        }

        @Override
        public void onStickerTouchedDown(StickerItem sticker) {
            // Same as a click, so the panel follows the sticker as soon as a finger lands on it.
            if (!stickerView.isNoneSticker()) {
                setStickerAndEditorVisible(true);

                currentSticker = stickerView.getCurrentSticker();

                applyStickerState(true);

                setBottomToolsVisible(false);

                if (topTools.isTopShown()) {
                    setTopToolsVisible(false);
                }
            }
        }

        @Override
        public void onStickerFlipped(StickerItem sticker) {

        }

        @Override
        public void e(StickerItem sticker) {

        }

        @Override
        public void f(StickerItem sticker) {

        }
    };

    /**
     * resultAction starts at 0, a value none of the numbered ad-close actions match. adRandomSeed
     * starts at 1, which sets the offset that showRecommendedOrAd adds to its draw.
     */
    public PhotoEditorActivity() {
        resultAction = 0;
        adRandomSeed = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade transition applied before the layout is set, so the enter animation uses it.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        setContentView(R.layout.activity_photo_editor);

        ButterKnife.bind(this);

        asyncTasks = new ArrayList<>();

        // Set on every launch of the editor.
        PreferenceUtils.putBoolean("isShowFullWhenActivityResult", true);

        // Views stored in static fields, filled here, so every call that reaches them through the
        // class needs onCreate to have run first.
        detailsLabel = (TextView) findViewById(R.id.details_label);
        frameView = (FrameView) findViewById(R.id.frameView);
        zoomLayout = (ZoomLayout) findViewById(R.id.layout_zoom_photo);
        collageBackgroundLayout = (RelativeLayout) findViewById(R.id.viewBackgroundCollage);
        collageManager = (ManagerCollage) findViewById(R.id.managerCollage);
        stickerView = (StickerView) findViewById(R.id.sticker_view);

        // Shows the stored details name, or "Details" when none is stored.
        detailsLabel.setText(PreferenceUtils.getString("DETAILS_NAME", "Details"));

        instance = this;

        analytics = FirebaseAnalytics.getInstance(this);

        // The shaker info dialog opens only when the stored details name is exactly "Photo
        // Frames".
        if (PreferenceUtils.getString("DETAILS_NAME", "").equals("Photo Frames")) {
            showShakerInfo();
        }

        // Default until the background task reads the real mode, so mode checks that run earlier
        // take the editor branch.
        editorMode = EditorType.PHOTO_EDITOR;

        final Bundle bundle = getIntent().getExtras();

        // Without extras there is nothing to edit, so the activity closes at once.
        if (bundle != null) {
            // The loading indicator stays up until onComplete. The mode handlers below run off the
            // main thread and post their view work through ConnectionManager.
            ConnectionManager.getInstance().showLoading(this);
            ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
                @Override
                public void onBackground(boolean connected) {
                    // Bundle.getString returns null when the key is absent, so firstTabName can
                    // become null here.
                    firstTabName = bundle.getString("BUNDLE_KEY_FIRST_TAB_NAME");
                    sortTabs = bundle.getBoolean("IS_SORT_TAB", false);

                    editorMode = (EditorType) bundle.getSerializable("BUNDLE_KEY_TYPE_PHOTO_EDITOR");

                    if (editorMode == EditorType.PHOTO_EDITOR) {
                        handleEditorBundle(bundle);
                        // The tutorial overlay is shown only for the single-photo editor.
                        // setTutorialVisible hops to the UI thread because this runs in the
                        // background.
                        setTutorialVisible(true);
                    } else if (editorMode == EditorType.PHOTO_COLLAGE) {
                        handleCollageBundle(bundle);
                        setTutorialVisible(false);
                    } else if (editorMode == EditorType.PHOTO_FRAME) {
                        handleFrameBundle(bundle);
                        setTutorialVisible(false);
                    }
                }

                @Override
                public void onComplete() {
                    // Runs after the background step. Tools are built first, then the collage
                    // callback, set only in collage mode, finishes the collage. The loading
                    // indicator is hidden last.
                    initEditorTools();

                    if (collageListener != null) {
                        collageListener.onCollageReady();
                    }

                    ConnectionManager.getInstance().hideLoading();
                }
            }, new TaskCallback() {
                @Override
                public void onTaskCreated(ImageTask task) {
                    asyncTasks.add(task);
                }
            });
        } else {
            finish();
        }

        // "0" selects the primary interstitial helper and any other stored value the alternative.
        // Either way the helper ends up in adObject.
        adVariant = PreferenceUtils.getString(AnalyticsConstants.KEY_AD_TYPE, "0");

        if (adVariant.equals("0")) {
            loadInterstitialAd();
        } else {
            loadAltInterstitialAd();
        }

        // AdManager also receives pause, resume and destroy from the lifecycle methods below.
        AdManager.getInstance().loadBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        setupTopAdContainer();
    }

    /**
     * Called on the background thread. Turns off touch zoom, reads the frame path and frame set,
     * and starts the shake service. Then it checks the frame set, derives the grid from its
     * Define, decodes the frame file, and posts the view setup.
     */
    public final void handleFrameBundle(Bundle bundle) {
        setZoomTouchEnabled(false);
        framePath = bundle.getString("BUNDLE_KEY_PATH_FILE_FRAME", "");
        frameSelection = (PhotoFrames) getIntent().getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        serviceIntent = new Intent(this, ShakeService_Frames.class);
        serviceIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frameSelection);
        startService(serviceIntent);

        if (frameSelection == null) {
            finish();
            return;
        }

        if (frameSelection.getDefines() == null || frameSelection.getDefines().size() < 0) {
            finish();
            return;
        }

        // updateFrameDefine calls finish when no Define matches the position, hence the
        // isFinishing check right after.
        updateFrameDefine();
        if (isFinishing()) {
            return;
        }

        // Decoded here in the background. Only the finished bitmap is passed to the posted block.
        final Bitmap frameBitmap = BitmapFactory.decodeFile(framePath);

        // The frame list and collage are created in the posted block with the gridStyle and
        // imageIndex from updateFrameDefine. setFrameBitmap then sizes the zoom layout, sticker
        // view and background to the frame.
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                frameList = new ListFrame(PhotoEditorActivity.this, mainView, frameSelection);
                collageManager.init(PhotoEditorActivity.this, ScreenSize.size, photoPaths, gridStyle, imageIndex,
                        CollageMode.PHOTO_FRAME, PhotoEditorActivity.this);
                setFrameBitmap(frameBitmap);
            }
        });
    }

    /**
     * Called on the background thread. Reads the grid, index and picked paths. For a single photo
     * it also decodes it, shrinks it to half the screen size and blurs it with radius 50 for use
     * as the background.
     */
    public final void handleCollageBundle(Bundle bundle) {
        setZoomTouchEnabled(false);
        gridStyle = bundle.getInt("BUNDLE_KEY_GRID_STYLE");
        imageIndex = bundle.getInt("BUNDLE_KEY_IMAGE_INDEX");
        photoPaths = bundle.getStringArrayList("BUNDLE_KEY_LIST_IMG_PICK");

        int maxValue;
        // a single photo is also used for the collage background
        if (photoPaths.size() == 1) {
            // Maximum of the size slider. onBorderSizeChanged divides by 100, so 200 allows scales
            // up to 2.0 and 100 up to 1.0. The starting progress of 100 is scale 1.0.
            maxValue = 200;
            originalBitmap = BitmapFactory.decodeFile(photoPaths.get(0));
            originalBitmap = ConnectionManager.getInstance().resizeBitmap(originalBitmap, ScreenSize.size / 2,
                    ScreenSize.size / 2);
            originalBitmap = BlurHelper.blur(originalBitmap, 1.0f, 50);
        } else {
            maxValue = 100;
        }

        // The views are built on the main thread, before onComplete runs.
        final int sizeMax = maxValue;
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                layoutList = new ListLayout(PhotoEditorActivity.this, mainView, gridStyle);
                collageManager.init(PhotoEditorActivity.this, ScreenSize.size, photoPaths, 0, 1, CollageMode.PHOTO_COLLAGE, PhotoEditorActivity.this);
                borderLayout = new BorderLayout(PhotoEditorActivity.this, mainView);
                if (photoPaths.size() == 1) {
                    // With a single photo the corner control is hidden.
                    borderLayout.hideCorner();
                }
                // Maximums first: SeekBar clamps a progress to the max it has at the time.
                borderLayout.setMaxValues(collageManager.getMaxProgressCorner(), collageManager.getMaxProgressSpace(), sizeMax);
                borderLayout.setProgressValues(collageManager.getCorner(), collageManager.getSpace(), 100);
            }
        });

        // Runs after the tools exist. Removes frameView and nulls the static reference, which is
        // why onFrameAlphaChanged checks it. Sizes the zoom layout, background and sticker view to
        // a square of ScreenSize.size, then sets either the blurred photo or white as the
        // background.
        collageListener = new CollageCallback() {
            @Override
            public void onCollageReady() {
                mainView.removeView(frameView);
                frameView = null;
                backgroundList = new ListBackground(PhotoEditorActivity.this);

                setZoomLayoutSize(ScreenSize.size, ScreenSize.size);
                setCollageBackgroundSize(ScreenSize.size, ScreenSize.size);
                setStickerViewSize(ScreenSize.size, ScreenSize.size);

                if (photoPaths.size() == 1) {
                    // true makes setCollageBackground resize the half-size blurred bitmap up to
                    // the full square instead of tiling it.
                    setCollageBackground(originalBitmap, true);
                    originalBitmap = null;
                    return;
                }
                applyBackgroundColor(Color.WHITE);
            }
        };
    }

    /**
     * The editor behaves as a one-cell layout (gridStyle 1, imageIndex 0). setupZoomListener also
     * loads the photo, copying a screen-sized version to the temporary folder.
     */
    public final void handleEditorBundle(Bundle bundle) {
        setZoomTouchEnabled(true);
        gridStyle = 1;
        imageIndex = 0;
        photoPath = bundle.getString("BUNDLE_KEY_PATH_FILE_EDITOR", "");
        setupZoomListener();
    }

    public final void initEditorTools() {
        // initStickers comes first because it creates stickerTools, which the sticker listener and
        // many callbacks use.
        initStickers();

        masterTools = new ToolsMasterBottom(this);
        topTools = new ToolsTop(this);
        bottomTools = new ToolsBottom(this);

        // The filter list is bound to the photoFilter overlay view.
        filterList = new ListFilter(this, photoFilter);

        if (sortTabs) {
            masterTools.setStickerLabel(firstTabName);
        }
    }

    public final void setupTopAdContainer() {
        topScrollContainer = (LinearLayout) findViewById(R.id.hscrollContainer);
        new BannerAdLoader().loadTopAd(this, topScrollContainer);
    }

    /**
     * Sets the flag so that onPickResult treats the picked image as the collage background instead
     * of a cell replacement.
     */
    public void pickCollageBackground() {
        awaitingCollagePick = true;
        launchImagePicker(1);
    }

    /**
     * Only the editor redraws the sticker view here.
     */
    public void refreshStickerView() {
        if (editorMode == EditorType.PHOTO_EDITOR) {
            stickerView.invalidate();
        }
    }

    /**
     * Cancels every registered task (true allows interrupting a running one), empties the list,
     * then stops the filter and layout lists' pending work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroy(this);

        for (ImageTask task : asyncTasks) {
            if (task != null) {
                task.cancel(true);
            }
        }

        asyncTasks.clear();


        if (filterList != null) {
            filterList.cancelPendingTask();
        }

        if (layoutList != null) {
            layoutList.cancelLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().pause(this);

        // Frame mode detaches the shake service's static sensor listener while the screen is
        // paused. onResume starts the service again with the same frame.
        if (editorMode == EditorType.PHOTO_FRAME) {
            ShakeService_Frames.sensorManager
                    .unregisterListener(ShakeService_Frames.sensorListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().resume(this);

        if (editorMode == EditorType.PHOTO_FRAME) {
            serviceIntent = new Intent(this, ShakeService_Frames.class);
            serviceIntent.putExtra("BUNDLE_KEY_FRAME_SELECTED", frameSelection);
            startService(serviceIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Results other than RESULT_OK skip the dispatch. The collage pick flag is still cleared
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BLUR:
                    onBlurResult(result);
                    break;
                case REQUEST_CODE_STICKER:
                    onStickerResult(result);
                    break;
                case REQUEST_CROP:
                    onCropResult(result);
                    break;
                case REQUEST_FILTER_EFFECTS:
                    onFilterResult(result);
                    break;
                case REQUEST_PICK_GALLERY:
                    onPickResult(result, pickAction);
                    break;
                default:
                    break;
            }
        }
        awaitingCollagePick = false;
        // Called after dispatch, so subclass or fragment handling in the base class sees the
        // result after this activity has used it.
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("Click", "btn_PhotoEditorActivity_onBackPressed");
        analytics.logEvent("btn_PhotoEditorActivity_onBackPressed", bundle);

        // Back closes the topmost open overlay in this fixed order. Each check returns true when
        // it closed something. Only when nothing was open does the save dialog appear.
        if (photoTutZoom.isShown()) {
            photoTutZoom.hideTutorial();
        } else if (stickerTools.isShowing() && stickerTools.handleBack()) {

        } else if (backgroundList != null && backgroundList.closeIfShown()) {

        } else if (borderLayout != null && borderLayout.closeIfVisible()) {

        } else if (frameList != null && frameList.hideIfShown()) {

        } else if (bottomTools != null && bottomTools.hideIfShown()) {

        } else if (layoutList != null && layoutList.hideIfShown()) {

        } else if (filterList != null && filterList.dismissIfShown()) {

        } else {
            showSaveConfirmDialog();
        }
    }

    /**
     * Three-button dialog. Cancel just dismisses. Discard detaches the shake listener in frame
     * mode, opens MenuActivity and finishes. Save goes through onSaveRequested, which may show an
     * ad first. Every button logs its own analytics event.
     */
    public void showSaveConfirmDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.save_confrim);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clears the blur-behind flag, so the window behind the dialog is not blurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;

        window.setAttributes(wlp);

        // Full width with the height of the content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final MaterialFancyButton cancel_btn = (MaterialFancyButton) dialog.findViewById(R.id.cancel);

        final MaterialFancyButton discard_btn = (MaterialFancyButton) dialog.findViewById(R.id.discard);

        final MaterialFancyButton save_btn = (MaterialFancyButton) dialog.findViewById(R.id.save);

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Click", "btn_PhotoEditorActivity_SaveDismiss");
                analytics.logEvent("btn_PhotoEditorActivity_SaveDismiss", bundle);

                dialog.dismiss();
            }
        });

        discard_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Click", "btn_PhotoEditorActivity_SaveDiscard");
                analytics.logEvent("btn_PhotoEditorActivity_SaveDiscard", bundle);

                dialog.dismiss();

                // Frame mode detaches the shake listener before leaving, as onPause and
                // saveWithTimestamp do.
                if (editorMode == EditorType.PHOTO_FRAME) {
                    ShakeService_Frames.sensorManager
                            .unregisterListener(ShakeService_Frames.sensorListener);
                }

                Intent intent = new Intent(PhotoEditorActivity.this, MenuActivity.class);
                startActivity(intent);
                finish();

            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("Click", "btn_PhotoEditorActivity_SaveYes");
                analytics.logEvent("btn_PhotoEditorActivity_SaveYes", bundle);

                dialog.dismiss();
                if (PhotoEditorActivity.this != null) {
                    onSaveRequested();
                }

            }
        });

        dialog.show();

        // The dialog's banner is loaded only after show, once its views exist.
        bottomScrollContainer = (LinearLayout) dialog.findViewById(R.id.hscrollContainer1);
        BannerAdLoader adLoader = new BannerAdLoader();
        final RelativeLayout bannerLayout = (RelativeLayout) dialog.findViewById(R.id.banner_container);
        adLoader.loadDialogAd(this, bottomScrollContainer);
    }

    /**
     * Names the file "Picture", the current milliseconds and ".jpg" under the save folder, so each
     * save gets its own file. The editor writes its bitmap, and the other modes capture their
     * views.
     */
    public final void saveWithTimestamp() {
        String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

        if (editorMode == EditorType.PHOTO_FRAME) {
            ShakeService_Frames.sensorManager
                    .unregisterListener(ShakeService_Frames.sensorListener);
        }

        if (editorMode == EditorType.PHOTO_EDITOR) {
            saveEditedImage(path);
        } else {
            captureAndSave(path);
        }
    }

    /**
     * Save tasks call this from their background step, so the screen change is moved to the UI
     * thread. Touches are blocked only while SavedPhotoActivity is being started.
     */
    public final void showSaveWithAdsDialog(final String path) {
        PhotoEditorActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                getWindow()
                        .setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                openSavedPhoto(path);

                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    public final void openSavedPhoto(String path) {
        Intent intent = new Intent(this, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path);
        startActivity(intent);
    }

    /**
     * Last sticker page, 0 when none is stored. It is sent to the picker on every call to
     * buildStickerIntent.
     */
    public final int getStickerIndexPage() {
        return PreferenceUtils.getInt("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Most extras are set only when the cached intent is first built, so later changes to sortTabs
     * or firstTabName do not reach it. The page index is refreshed every time.
     */
    public final Intent buildStickerIntent() {
        if (stickerIntent == null) {
            stickerIntent = new Intent(this, StickerActivityLibSticker.class);
            stickerIntent.putExtra("IS_SORT_TAB", sortTabs);
            stickerIntent.putExtra("KEY_RELOAD", "CATFACE_REQUEST_LIST_STICKER");
            stickerIntent.putExtra("DEFAULT_ID", IdProvider.getDefaultId());
            stickerIntent.putExtra("BUNDLE_KEY_URL_STICKER", "http://www.api2.photoapps.example/v1/getstickers");
            stickerIntent.putExtra("BUNDLE_KEY_COLOR_ITEMS", StringConstants.COLORS);

            if (sortTabs) {
                stickerIntent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", firstTabName);
            }
        }

        stickerIntent.putExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", getStickerIndexPage());

        return stickerIntent;
    }

    /**
     * Called from the background task in onCreate, so the overlay change is posted to the UI
     * thread.
     */
    public final void setTutorialVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    photoTutZoom.showTutorial();
                } else {
                    photoTutZoom.hide();
                }
            }
        });
    }

    @Override
    public void onTopBackClicked() {
        onBackPressed();
    }

    @Override
    public synchronized void onTopToolsAction(int visibility) {
        // Only View.GONE toggles the top tools. In a collage, it first clears the cell selection,
        // and the tools stay hidden while the sticker tools are showing. Any other value hides
        // them.
        if (visibility == View.GONE) {
            if (collageManager != null && editorMode == EditorType.PHOTO_COLLAGE) {
                collageManager.showSelection(false);
                collageManager.setCollageItemContainerIsSelected(null);
            }

            if (stickerTools.isShowing()) {
                setTopToolsVisible(false);
            } else {
                setTopToolsVisible(true);
            }
        } else {
            setTopToolsVisible(false);
        }
    }

    @Override
    public void onBottomToolsRequested() {
        // Always shows the collage tool set, whatever the mode.
        bottomTools.showTools(ToolsMode.FOR_PHOTO_COLLAGE);
    }

    @Override
    public void onCropClicked() {
        // Sticker handles are hidden before leaving for the crop screen.
        setStickerControls(false);
        openCrop();
    }

    public final void openCrop() {
        // Does nothing while photoPath is null or empty. The crop result comes back under
        // REQUEST_CROP.
        if (!TextUtils.isEmpty(photoPath)) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("BUNDLE_KEY_URI_CROP", Uri.fromFile(new File(photoPath)));
            startActivityForResult(intent, REQUEST_CROP);
        }
    }

    @Override
    public void onLayoutClicked() {
        // Opens the layout panel. layoutList exists only in collage mode.
        layoutList.setPanelVisibility(View.VISIBLE);
    }

    @Override
    public void onBlurClicked() {
        // With write permission it writes a temporary copy and opens the blur tool. Without it, it
        // only asks for permission, using REQUEST_BLUR as the request code.
        if (ConnectionManager.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            prepareTool(ToolType.BLUR, ".tmp_photo_filter.jpg");
        } else {
            ConnectionManager.getInstance().requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_BLUR);
        }
    }

    @Override
    public void onFilterClicked() {
        // The zoom is reset before the filter list opens, and the top tools are hidden.
        resetZoom();
        filterList.setPanelVisibility(View.VISIBLE);
        topTools.setTopVisibility(View.GONE);
    }

    @Override
    public void onDeleteClicked() {
        // The editor removes the selected sticker, if any. Other modes only hide the sticker
        // controls.
        if (editorMode != EditorType.PHOTO_EDITOR) {
            setStickerControls(false);
        } else {
            if (currentSticker != null) {
                stickerView.remove(currentSticker);
            }
        }
    }

    @Override
    public void onBackgroundClicked() {
        // Opens the background panel. backgroundList is created only in collage mode.
        backgroundList.setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerClicked() {
        // The preference value "Checked" opens the sticker picker directly. Otherwise the unlock
        // dialog appears, whose unlock button opens the same picker.
        if (PreferenceUtils.getString("Is_STICKER_CHECKED", "").equals("Checked")) {
            startStickerPicker();
        } else {
            showUnlockStickers();
        }
    }

    @Override
    public synchronized void onFlipHorizontalClicked() {
        // The editor mirrors editorBitmap in a background task. Other modes hand the flip to
        // collageManager.
        if (editorMode == EditorType.PHOTO_EDITOR) {
            applyTransform(TransformType.FLIP_H);
        } else {
            collageManager.flipHorizontal();
        }
    }

    @Override
    public synchronized void onFlipVerticalClicked() {
        if (editorMode == EditorType.PHOTO_EDITOR) {
            applyTransform(TransformType.FLIP_V);
        } else {
            collageManager.flipVertical();
        }
    }

    @Override
    public synchronized void onRotateClicked(int value) {
        // The value is ignored. The editor always turns the photo 90 degrees, and other modes do
        // nothing here.
        if (editorMode == EditorType.PHOTO_EDITOR) {
            applyTransform(TransformType.ROTATE);
        }
    }

    @Override
    public void onEffectClicked() {
        // With permission it prepares the effects input, which is the existing photoPath unless
        // transforms are pending. Otherwise it asks for permission with REQUEST_FILTER_EFFECTS.
        if (ConnectionManager.getInstance().hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            prepareTool(ToolType.EFFECT, ".tmp_photo.jpg");
        } else {
            ConnectionManager.getInstance().requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", REQUEST_FILTER_EFFECTS);
        }
    }

    @Override
    public void onFrameAlphaChanged(final float opacity) {
        // frameView is null once a collage has been set up.
        if (frameView != null) {
            frameView.setAlpha(opacity);
        }
    }

    @Override
    public void onBorderSpaceChanged(int value) {
        collageManager.updateBorderSpace(value);
    }

    @Override
    public void onBorderCornerChanged(int value) {
        collageManager.updateBorderCorner(value);
    }

    /**
     * Scales the collage; the save reads the same scale back from the collage manager.
     */
    @Override
    public void onBorderSizeChanged(int value) {
        collageManager.setScaleX(value / 100f);
        collageManager.setScaleY(value / 100f);
    }

    /**
     * In a collage, a press rotates the selected item once. In frame mode, a release stops the
     * continuous rotation and a press starts it. The editor mode ignores both.
     */
    @Override
    public void onRotateLeft(int action) {
        if (editorMode != EditorType.PHOTO_EDITOR) {

            if (action == MotionEvent.ACTION_DOWN) {

                if (editorMode == EditorType.PHOTO_COLLAGE) {
                    collageManager.rotateItemLeft();
                }

            }

            if (editorMode == EditorType.PHOTO_FRAME) {

                if (action == MotionEvent.ACTION_UP) {
                    collageManager.stopRotate();
                } else {
                    collageManager.startRotate(RotateDirection.ROTATE_L);
                }
            }
        }
    }

    @Override
    public void onRotateRight(int action) {
        if (editorMode != EditorType.PHOTO_EDITOR) {
            // Same split as onRotateLeft, with rotateItemRight for a collage press and ROTATE_R
            // for the frame's continuous rotation.
            if (action == MotionEvent.ACTION_DOWN && editorMode == EditorType.PHOTO_COLLAGE) {
                collageManager.rotateItemRight();
            } else if (editorMode == EditorType.PHOTO_FRAME) {
                if (action == MotionEvent.ACTION_UP) {
                    collageManager.stopRotate();
                } else {
                    collageManager.startRotate(RotateDirection.ROTATE_R);
                }
            }
        }
    }

    /**
     * Sets the color on the visible layout and on the collage manager together, so both hold the
     * same background.
     */
    public void applyBackgroundColor(int color) {
        collageBackgroundLayout.setBackgroundColor(color);
        collageManager.setBackgroundColorCollage(color);
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public void applyBackgroundColorHex(String color) {
        applyBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onSaveClicked() {
        // Saves at once, with no ad in between.
        saveWithTimestamp();
    }

    @Override
    public void onCollageItemAction(int value) {
        collageManager.applyItemAction(value);
    }

    @Override
    public void onSaveRequested() {
        // 5 makes the ad's close listener save once the ad is dismissed. When no ad is loaded, the
        // same save runs here at once.
        resultAction = 5;

        if (adVariant.equals("0")) {
            if (adObject instanceof InterstitialAdHelper) {
                InterstitialAdHelper adHelper = (InterstitialAdHelper) adObject;
                if (adHelper.isLoaded()) {
                    // The save happens later in the helper's onAdClosed.
                    adHelper.show(this);
                } else {
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    if (editorMode == EditorType.PHOTO_EDITOR) {
                        saveEditedImage(path);
                    } else {
                        // Dismiss the current sticker edit mode
                        if (stickerTools.isShowing()) {
                            setStickerAndEditorVisible(false);
                            setStickerControls(false);
                        }

                        saveWithTimestamp();
                    }
                }
            }
        } else {
            if (adObject instanceof AltInterstitialAdHelper) {
                AltInterstitialAdHelper adHelper = (AltInterstitialAdHelper) adObject;
                if (adHelper.isLoaded()) {
                    adHelper.show(this);
                } else {
                    // Same fallback as the primary branch, for the alternative helper.
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    if (editorMode == EditorType.PHOTO_EDITOR) {
                        saveEditedImage(path);
                    } else {
                        // Dismiss the current sticker edit mode
                        if (stickerTools.isShowing()) {
                            setStickerAndEditorVisible(false);
                            setStickerControls(false);
                        }

                        saveWithTimestamp();
                    }
                }
            }
        }
    }

    @Override
    public void onTextClicked() {
        // Sticker handles are hidden before the text dialog opens.
        setStickerControls(false);
        openTextDialog();
    }

    @Override
    public void onStickerEditDone() {
        setStickerControls(false);
    }

    @Override
    public void onFilterSelected(int index) {
        // Ignored while another download is running. Otherwise it fetches the filter image for
        // this index, and applyFilterBitmap shows it once it arrives.
        if (canApplyEffects) {
            downloadImage("http://apps.photoapps.example/uploads/PhotoFrames/Filters/filter" + index + ".jpg", DownloadType.FILTER);
        }
    }

    /**
     * When isText is false, the bitmap is copied into a new ARGB_8888 bitmap of the same size. The
     * canvas equals the bitmap size, so the offsets are 0. Text bitmaps pass true and are used
     * unchanged.
     */
    public final void addStickerBitmap(Bitmap bitmap, int alpha, boolean isText) {
        if (!isText) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap sticker = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sticker);
            canvas.drawBitmap(bitmap, (w / 2.0f) - (bitmap.getWidth() / 2.0f), (h / 2.0f) - (bitmap.getHeight() / 2.0f), null);
            bitmap = sticker;
        }

        // Text bitmaps become text stickers, so the sticker panel stays in text mode.
        BitmapSticker newSticker = isText ? new TextStickerItem(FileUtils.toDrawable(getResources(), bitmap))
                : new BitmapSticker(FileUtils.toDrawable(getResources(), bitmap));
        // Alpha runs from 0 to 255. Gallery stickers use 255, or 125 for tattoo paths, and text
        // stickers 255.
        newSticker.setStickerAlpha(alpha);

        stickerView.addSticker(newSticker);
        // Shows the sticker controls and moves the alpha slider to the new sticker's alpha.
        applyStickerState(true);
    }

    @Override
    public void onFrameClicked() {
        // Animates the frame list in. frameList exists only in frame mode.
        frameList.setVisibilityAnimated(View.VISIBLE);
    }

    @Override
    public void onBorderClicked() {
        borderLayout.setLayoutVisibility(View.VISIBLE);
    }

    @Override
    public void onGridSelected(final int itemCount) {
        // The layout for the new cell count is prepared in the background and applied on the main
        // thread in onComplete. The pending-edit flag is cleared.
        ConnectionManager.getInstance().showLoading(this);
        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            @Override
            public void onBackground(boolean hasConnection) {
                hasPendingEdit = false;
                collageManager.prepareLayout(itemCount);
            }

            @Override
            public void onComplete() {
                ConnectionManager.getInstance().hideLoading();
                collageManager.applyLayout();
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    /**
     * In the editor, a release stops the repeating zoom runnable and finishes the zoom. A press
     * starts the runnable in the chosen direction. Other modes pass the same split to the collage
     * manager.
     */
    @Override
    public void onZoomOut(int action) {
        if (editorMode == EditorType.PHOTO_EDITOR) {
            // zoomMode is set before the action check, so the runnable's next tick follows this
            // button. A release cancels the pending tick.
            zoomMode = 0;

            if (action == MotionEvent.ACTION_UP) {
                handler.removeCallbacks(zoomRunnable);
                hideZoom();
                return;
            }

            startZoomAnimation();
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            collageManager.stopZoom();
        } else {
            collageManager.startZoom(ZoomDirection.ZOOM_OUT);
        }
    }

    @Override
    public void onZoomIn(int action) {
        if (editorMode == EditorType.PHOTO_EDITOR) {
            // Mirror of onZoomOut with zoomMode 1 and ZOOM_IN.
            zoomMode = 1;
            if (action == MotionEvent.ACTION_UP) {
                handler.removeCallbacks(zoomRunnable);
                hideZoom();
                return;
            }
            startZoomAnimation();
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            collageManager.stopZoom();
        } else {
            collageManager.startZoom(ZoomDirection.ZOOM_IN);
        }
    }

    /** The bottom tools' views are part of activity_photo_editor, so nothing is left to inflate. */
    public void prepareToolsLayout() {
    }

    /**
     * Writes the tool's input to the temporary folder in the background, then opens the blur or
     * effects screen in onComplete. canOpen stays false when writing fails, and then no screen
     * opens, though the loading indicator is still hidden.
     */
    public final void prepareTool(final ToolType toolType, final String fileName) {
        ConnectionManager.getInstance().showLoading(this);
        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            public String filePath;
            public boolean canOpen = false;

            @Override
            public void onBackground(boolean hasConnection) {
                String folder = StringConstants.tempPath;
                FileUtils.createFolder(folder);

                filePath = folder + fileName;

                if (toolType == ToolType.BLUR) {
                    if (isFilterApplied()) {
                        // When a filter is applied, the blur input is the captured stickerView,
                        // not editorBitmap.
                        canOpen = saveBitmapAsImage(filePath, getStickerViewBitmap());
                        return;
                    }
                    canOpen = saveBitmapAsImage(filePath, editorBitmap);
                } else if (toolType == ToolType.EFFECT) {
                    // While hasUnsavedTransform is true, the file at photoPath lacks the rotations
                    // and flips, so the current bitmap is written out instead.
                    if (hasUnsavedTransform) {
                        canOpen = FileUtils.saveBitmap(editorBitmap, filePath);
                        return;
                    }
                    // The file at photoPath already matches the screen, so it is passed as is and
                    // nothing is written.
                    canOpen = true;
                    filePath = photoPath;
                }
            }

            @Override
            public void onComplete() {
                if (canOpen) {
                    if (toolType == ToolType.BLUR) {
                        BlurActivity.startForResult(PhotoEditorActivity.this, filePath, REQUEST_BLUR);
                    } else {
                        FilterEffectsActivity.startEffectActivityForResult(PhotoEditorActivity.this, filePath, REQUEST_FILTER_EFFECTS);
                    }
                }
                ConnectionManager.getInstance().hideLoading();
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    public final Bitmap getStickerViewBitmap() {
        // Renders stickerView into a new bitmap through BitmapUtils.
        return BitmapUtils.captureView(stickerView);
    }

    public final boolean saveBitmapAsImage(String path, Bitmap bitmap) {
        // Argument order reversed to match FileUtils.saveBitmap. The boolean reports whether the
        // write succeeded.
        return FileUtils.saveBitmap(bitmap, path);
    }

    /**
     * Same source choice as the blur tool: the stickerView capture when a filter is applied,
     * otherwise editorBitmap. The saved-photo screen opens only after a successful write. The
     * media scan in onComplete runs either way.
     */
    public final void saveEditedImage(final String path) {
        ConnectionManager.getInstance().showLoading(this);
        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            @Override
            public void onBackground(boolean hasConnection) {
                if (isFilterApplied()) {
                    if (FileUtils.saveBitmap(getStickerViewBitmap(), path)) {
                        showSaveWithAdsDialog(path);
                    }
                } else if (FileUtils.saveBitmap(editorBitmap, path)) {
                    showSaveWithAdsDialog(path);
                }
            }

            @Override
            public void onComplete() {
                ConnectionManager.getInstance().hideLoading();
                FileUtils.scanFile(PhotoEditorActivity.this, path);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    /**
     * For collages, the picture is captured in three layers (base, border, stickers) on the main
     * thread, because views must be drawn there. The layers are then combined in the background.
     * Other modes capture zoomLayout as a whole.
     */
    public final void captureAndSave(final String path) {
        if (editorMode == EditorType.PHOTO_COLLAGE) {
            // The border view's scale is saved and its X scale is set to 0, so the root capture
            // omits the border. The scale is then restored and the border is captured alone.
            savedScaleX = collageManager.getViewBorder().getScaleX();
            savedScaleY = collageManager.getViewBorder().getScaleY();
            collageManager.getViewBorder().setScaleX(0f);
            rootCollageBitmap = BitmapUtils.captureView(rootCollage);
            collageManager.getViewBorder().setScaleX(savedScaleX);
            borderBitmap = BitmapUtils.captureView(collageManager.getViewBorder());
        }
        // Also captured on the main thread, before the task starts, because it is a view capture.
        final Bitmap stickerLayer = editorMode == EditorType.PHOTO_COLLAGE ? getStickerViewBitmap() : null;

        ConnectionManager.getInstance().showLoading(this);
        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            @Override
            public void onBackground(boolean hasConnection) {
                if (editorMode == EditorType.PHOTO_COLLAGE) {
                    // The border bitmap is scaled by the saved view scale, then resized by
                    // collageManager's scale, which is the size slider value divided by 100.
                    // Example: a 1000 px border with scale 1.2 becomes 1200 px.
                    Matrix m = new Matrix();
                    m.postScale(savedScaleX, savedScaleY);
                    float scale = PhotoEditorActivity.collageManager.getScaleX();
                    borderBitmap = Bitmap.createBitmap
                            (borderBitmap,
                                    0,
                                    0,
                                    borderBitmap.getWidth(),
                                    borderBitmap.getHeight(),
                                    m,
                                    true);

                    borderBitmap =
                            ConnectionManager.getInstance()
                                    .resizeBitmap(borderBitmap, (int) (borderBitmap.getHeight() * scale), (int) (borderBitmap.getWidth() * scale));

                    Canvas canvas = new Canvas(rootCollageBitmap);
                    Paint paint = new Paint();
                    // Centred on the root bitmap. Example: 1080 wide root and 1200 wide border
                    // give an X offset of -60, and the canvas crops the overflow.
                    canvas.drawBitmap(borderBitmap,
                            rootCollageBitmap.getWidth() / 2 - borderBitmap.getWidth() / 2,
                            rootCollageBitmap.getHeight() / 2 - borderBitmap.getHeight() / 2,
                            paint);
                    // Stickers go on last, at the origin, over the photos and border.
                    canvas.drawBitmap(stickerLayer, 0, 0, paint);
                } else {
                    // Frame and editor modes capture zoomLayout, which holds the photo and frame
                    // together, in a single pass.
                    rootCollageBitmap = BitmapUtils.captureView(zoomLayout);
                }

                if (FileUtils.saveBitmap(rootCollageBitmap, path)) {
                    showSaveWithAdsDialog(path);
                }
            }

            @Override
            public void onComplete() {
                ConnectionManager.getInstance().hideLoading();
                FileUtils.scanFile(PhotoEditorActivity.this, path);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    /**
     * Same capture and merge as captureAndSave, but it opens no saved-photo screen and ignores the
     * write result. The interstitial close handlers use it for resultAction 1.
     */
    public final void exportImage(final String path) {
        if (editorMode == EditorType.PHOTO_COLLAGE) {
            savedScaleX = collageManager.getViewBorder().getScaleX();
            savedScaleY = collageManager.getViewBorder().getScaleY();
            collageManager.getViewBorder().setScaleX(0f);
            rootCollageBitmap = BitmapUtils.captureView(rootCollage);
            collageManager.getViewBorder().setScaleX(savedScaleX);
            borderBitmap = BitmapUtils.captureView(collageManager.getViewBorder());
        }
        final Bitmap stickerLayer = editorMode == EditorType.PHOTO_COLLAGE ? getStickerViewBitmap() : null;
        ConnectionManager.getInstance().showLoading(this);
        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            @Override
            public void onBackground(boolean hasConnection) {
                if (editorMode == EditorType.PHOTO_COLLAGE) {
                    Matrix m = new Matrix();
                    m.postScale(savedScaleX, savedScaleY);
                    float scale = PhotoEditorActivity.collageManager.getScaleX();
                    borderBitmap = Bitmap.createBitmap
                            (borderBitmap,
                                    0,
                                    0,
                                    borderBitmap.getWidth(),
                                    borderBitmap.getHeight(),
                                    m,
                                    true);

                    borderBitmap =
                            ConnectionManager.getInstance()
                                    .resizeBitmap(borderBitmap, (int) (borderBitmap.getHeight() * scale),
                                            (int) (borderBitmap.getWidth() * scale));

                    Canvas canvas = new Canvas(rootCollageBitmap);
                    Paint paint = new Paint();
                    canvas.drawBitmap(borderBitmap,
                            rootCollageBitmap.getWidth() / 2 - borderBitmap.getWidth() / 2,
                            rootCollageBitmap.getHeight() / 2 - borderBitmap.getHeight() / 2,
                            paint);
                    canvas.drawBitmap(stickerLayer, 0, 0, paint);
                } else {
                    rootCollageBitmap = BitmapUtils.captureView(zoomLayout);
                }

                FileUtils.saveBitmap(rootCollageBitmap, path);
            }

            @Override
            public void onComplete() {
                ConnectionManager.getInstance().hideLoading();
                FileUtils.scanFile(PhotoEditorActivity.this, path);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    /**
     * Skipped while a download runs. Without forceChange, a path equal to lastSelectedPath is not
     * fetched again. Example: choosing "a" as the background and then "a" as the texture downloads
     * only once, unless forceChange is true.
     */
    public void setTexture(String path, boolean forceChange) {
        if (!canApplyEffects) {
            return;
        }
        if (forceChange || !lastSelectedPath.equals(path)) {
            lastSelectedPath = path;
            downloadImage(lastSelectedPath, DownloadType.TEXTURE);
        }
    }

    /**
     * Same rule as setTexture, sharing the same last path, with the result routed to the collage
     * background.
     */
    public void loadBackground(String path, boolean forceLoad) {
        if (!canApplyEffects) {
            return;
        }
        if (forceLoad || !lastSelectedPath.equals(path)) {
            lastSelectedPath = path;
            downloadImage(lastSelectedPath, DownloadType.BACKGROUND);
        }
    }

    @Override
    public void onFrameSelected(String url, int frameIndex) {
        // Index 0 shows the transparent drawable, so the photo appears without a frame.
        if (frameIndex == 0) {
            setFrameBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.trans));
        } else {
            selectedFramePath = url;
            // The frame image downloads asynchronously while the grid below changes at once.
            downloadImage(selectedFramePath, DownloadType.FRAME);
            frameSelection.setPhotoFramePosition(frameIndex);

            int currentImageIndex = imageIndex;
            int currentGridStyle = gridStyle;

            // Derives the grid size and image index of the new position. It may finish the
            // activity when no Define matches.
            updateFrameDefine();

            // Only the parts that changed are pushed to the collage. Example: a new grid with the
            // same index calls changeGrid alone.
            if (currentImageIndex != imageIndex || currentGridStyle != gridStyle) {

                if (currentGridStyle != gridStyle) {
                    collageManager.changeGrid(gridStyle, imageIndex);
                }
                if (currentImageIndex != imageIndex) {
                    collageManager.changeImageIndex(imageIndex);
                }
            }
        }
    }

    /**
     * Maps the frame position to a Define and copies its cell count into gridStyle and its index
     * into imageIndex. Example: position 5 with one "Ad" among the first five frames gives 4,
     * which selects the Define at list index 4 when 4 is below getTotal_image.
     */
    public final void updateFrameDefine() {
        // The position counts the "Ad" entries of the frames list; the Define is the frame's own.
        int index = frameSelection.getPhotoFramePosition();
        index -= Collections.frequency(frameSelection.getDefines().get(0).getFrames().subList(0, index), "Ad");
        Define def = null;

        for (Define curDef : frameSelection.getDefines()) {
            if (index >= 0 && index <= frameSelection.getTotal_image() - 1
                    && frameSelection.getDefines().indexOf(curDef) == index) {
                def = curDef;
                break;
            }
        }

        // No match for the position closes the activity, and the old grid values are kept.
        if (def == null) {
            finish();
            return;
        }
        gridStyle = def.getTotalCollageItemContainer();
        imageIndex = def.getIndexDefineCollage();
    }

    public final void initStickers() {
        stickerView.setOnStickerOperationListener(stickerListener);

        // Icons are 7 percent of the screen size. Example: 1080 gives (int) 75.6, which is 75 px.
        int size = (int) (ScreenSize.size / 100f * 7f);

        StickerIcon iconClose = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close), size, size), 0);
        iconClose.setIconEvent(new RemoveIconEvent());

        StickerIcon iconScale = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale), size, size), 3);
        iconScale.setIconEvent(new ScaleIconEvent());

        StickerIcon iconFlip = new StickerIcon(scaleDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip), size, size), 1);
        iconFlip.setIconEvent(new FlipIconEvent());

        stickerView.setIcons(Arrays.asList(iconClose, iconFlip, iconScale));
        // A sticker cannot be made narrower than 1.3 close-icon widths. Example: 1.3 times 75 is
        // 97.5 px.
        stickerView.setMinScaleWidth(iconClose.getIconWidth() * 1.3f);
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // stickerTools exists only from here on. That is why setStickerControls,
        // setStickerAndEditorVisible and the tap handler check it for null.
        stickerTools = new ToolsSticker(this, stickerView);
    }

    public final void startStickerPicker() {
        Intent intent = buildStickerIntent();

        startActivityForResult(intent, REQUEST_CODE_STICKER);
    }

    public final void setupZoomListener() {
        zoomLayout.setListener(new ZoomLayoutListener() {
            @Override
            public void onScaleUpdate(float zoom) {
                // Passes the zoom layout's scale on to the sticker view as it changes.
                stickerView.setZoomLayoutScale(zoom);
            }

            @Override
            public void onZoomChanged(float zoom) {
                prevDx = zoomLayout.getPrevDx();
                prevDy = zoomLayout.getPrevDy();
                currentZoom = zoom;
            }

            @Override
            public void onZoomStart() {

            }

            @Override
            public void onTap() {
                // Taps that arrive before initEditorTools has built the sticker tools are ignored.
                if (stickerTools == null) {
                    return;
                }
                // A tap on the photo first leaves sticker editing. Only when no sticker panel is
                // shown does it bring up the editor's bottom tools.
                if (stickerTools.isShowing()) {
                    applyStickerState(false);
                } else {
                    setBottomToolsVisible(true);
                }
            }

            @Override
            public void onZoomEnd(float progress) {

            }
        });
        // copyScaled true, so the editor works on a screen-sized copy, not on the picked file.
        loadPhoto(photoPath, true);
    }

    public final void startZoomAnimation() {
        // Example: 30 ms per tick at 0.05 per tick is about 1.67 scale units per second, so
        // zooming from 1 to 8 takes 140 ticks, about 4.2 seconds.
        handler.postDelayed(zoomRunnable, 30);
    }

    public final void resetZoom() {
        // Resets the layout and tells the sticker view the scale is back at 1.
        zoomLayout.reset();
        stickerView.setZoomLayoutScale(1.0f);
    }

    public final void setFrameBitmap(Bitmap bitmap) {
        frameView.setImageBitmap(bitmap);

        int width = ScreenSize.size;
        // Fits the frame to the screen width while keeping its aspect ratio. Example: screen 1080
        // and a 800x1200 frame give a height of 1620.
        int height = bitmap.getHeight() * width / bitmap.getWidth();

        // keep the frame inside the available height
        if (height > frameView.getHeightFrameView() && frameView.getHeightFrameView() != 0) {
            height = frameView.getHeightFrameView();
            width = bitmap.getWidth() * height / bitmap.getHeight();
        }

        setZoomLayoutSize(width, height);
        setStickerViewSize(width, height);
        setCollageBackgroundSize(width, height);
        // Stored before updateFilterPreview, which reads this size in frame mode.
        frameWidth = width;
        frameHeight = height;
        updateFilterPreview();
        collageManager.setFrameSize(width, height);
    }

    @Override
    public void onAddPhotoClicked() {
        setBottomToolsVisible(false);
        // Action 1 is the only value onPickResult handles.
        launchImagePicker(1);
    }

    @Override
    public void onReplacePhotoClicked() {
        launchImagePicker(1);
    }

    @Override
    public void onMasterTabChanged(boolean isCollage) {
        // Leaves sticker editing and hides the top tools. Switching away from the collage tab also
        // shows the collage bottom tools and closes the layout and frame panels when they exist.
        setStickerAndEditorVisible(false);
        applyStickerState(false);
        setTopToolsVisible(false);

        if (!isCollage) {
            bottomTools.showTools(ToolsMode.FOR_PHOTO_COLLAGE);
            if (layoutList != null) {
                layoutList.setPanelVisibility(View.GONE);
            }
            if (frameList != null) {
                frameList.setVisibilityAnimated(View.GONE);
            }
        }
    }

    public final void launchImagePicker(int action) {
        pickAction = action;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        // The picker accepts between 1 and 9 images. The action comes back to onPickResult through
        // pickAction.
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1);
        intent.putExtra("KEY_ACTION", pickAction);
        startActivityForResult(intent, REQUEST_PICK_GALLERY);
    }

    public final void applyScale(View view, float x, float y) {
        // Records the X scale as currentZoom and passes it to zoomLayout, so a later pinch
        // continues from this scale.
        currentZoom = x;
        view.setScaleX(x);
        view.setScaleY(y);
        zoomLayout.setLastScale(x);
    }

    public final View getZoomView() {
        return zoomLayout.getContentView();
    }

    public final void hideZoom() {
        // Called when a zoom button is released, after the repeating zoom has stopped.
        zoomLayout.limitTranslation();
    }

    public void setTopToolsVisible(boolean visible) {
        topTools.setTopVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setBottomToolsVisible(final boolean visible) {
        // Posted to the UI thread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    bottomTools.showTools(ToolsMode.FOR_PHOTO_EDITOR);
                } else {
                    bottomTools.hideTools();
                }
            }
        });
    }

    public final void setZoomTouchEnabled(boolean enabled) {
        zoomLayout.setEnableTouch(enabled);
    }

    public final void setZoomLayoutSize(int width, int height) {
        zoomLayout.getLayoutParams().width = width;
        zoomLayout.getLayoutParams().height = height;
        // Only the zoom layout requests a layout pass. The sticker view and background setters
        // only change their parameters.
        zoomLayout.requestLayout();
    }

    public final void setStickerViewSize(int width, int height) {
        stickerView.getLayoutParams().width = width;
        stickerView.getLayoutParams().height = height;
    }

    public final void applyStickerState(boolean visible) {
        setStickerControls(visible);

        if (visible) {
            StickerItem currentSticker = stickerView.getCurrentSticker();

            if (currentSticker != null) {
                // Alpha runs from 0 to 255. Drawable.getAlpha is used from KitKat on, and older
                // releases read it through BitmapUtils.
                int currentAlpha = 0;
                if (FileUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
                    currentAlpha = currentSticker.getDrawable().getAlpha();
                } else {
                    currentAlpha = BitmapUtils.getDrawableAlpha(currentSticker.getDrawable());
                }
                seekBarAlphaForStickerView.setProgress(currentAlpha);
            }
        }

        // Whenever sticker controls are shown, the top tools are hidden.
        if (visible) {
            setTopToolsVisible(false);
        }
    }

    public final void setStickerControls(boolean visible) {
        stickerView.setShowIcons(visible);
        stickerView.setShowBorder(visible);
        // postInvalidate lets this run from a non-UI thread too.
        stickerView.postInvalidate();

        if (stickerTools != null) {
            stickerTools.setEditing(visible);
        }
    }

    public final void setStickerAndEditorVisible(boolean visible) {
        if (stickerTools != null) {
            stickerTools.setToolsVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // In the editor, showing or hiding the sticker panel also resets the filter overlay to the
        // default image.
        if (editorMode == EditorType.PHOTO_EDITOR) {
            setFilterPreview(false);
        }
    }

    public void setFilterPreview(boolean keepCurrent) {
        if (photoFilter != null && !keepCurrent) {
            // false replaces the overlay with the default filter image, stretched to
            // editorBitmap's size in the editor or to the zoom layout's size in other modes. true
            // only makes the current overlay visible.
            Bitmap bitmap = editorMode == EditorType.PHOTO_EDITOR
                    ? Bitmap.createScaledBitmap(filterList.getDefaultBitmap(), editorBitmap.getWidth(), editorBitmap.getHeight(), true)
                    : Bitmap.createScaledBitmap(filterList.getDefaultBitmap(), zoomLayout.getLayoutParams().width,
                    zoomLayout.getLayoutParams().height, true);
            photoFilter.setImageBitmap(bitmap);
            photoFilter.setVisibility(View.VISIBLE);
            return;
        }
        photoFilter.setVisibility(View.VISIBLE);
    }

    public final void onFilterResult(Intent result) {
        photoPath = result.getStringExtra(FilterEffectsActivity.KEY_PHOTO_APPLY_FILTER_PATH);
        // Loaded without copying, so photoPath stays the effects tool's output file.
        loadPhoto(photoPath, false);
        // A new file now matches what is shown, so hasUnsavedTransform is cleared and prepareTool
        // can use photoPath directly again.
        hasUnsavedTransform = false;
        resetZoom();
    }

    public final void onCropResult(Intent result) {
        // The crop output contains the transforms, so the flag is cleared. The file is loaded with
        // its EXIF rotation applied.
        hasUnsavedTransform = false;
        photoPath = result.getStringExtra("BUNDLE_KEY_PATH_FILE_CROP");
        loadPhoto(photoPath, false);
        resetZoom();
    }

    public final void onBlurResult(Intent result) {
        hasUnsavedTransform = false;
        // The filter list is rescaled before the blurred photo is loaded.
        filterList.rescaleBitmap();
        photoPath = result.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR");
        loadPhoto(photoPath, false);
        resetZoom();
    }

    public final void onStickerResult(Intent result) {
        // A null intent is ignored, and a file that fails to decode adds nothing.
        if (result != null) {
            String path = result.getStringExtra("BUNDLE_KEY_STICKER_PATH");
            int alpha = 255;
            // tattoo stickers are added half transparent
            if (path.contains("Tattoo")) {
                alpha = 125;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                stickerTools.setMode(ToolsSticker.Mode.STICKER);
                addStickerBitmap(bitmap, alpha, false);
                resetZoom();
            }
        }
    }

    public final void onPickResult(Intent result, int pickAction) {
        // Only action 1 is handled. Any other value returns without reading the result.
        if (pickAction != 1) {
            return;
        }
        final String path = result.getExtras().getString("KEY_PATH_IMAGE_RESULT");

        if (editorMode == EditorType.PHOTO_EDITOR) {
            // A new editor photo: transforms are dropped, the file is copied at screen size, and
            // the zoom and sticker panel are reset.
            photoPath = path;
            hasUnsavedTransform = false;
            filterList.rescaleBitmap();
            loadPhoto(photoPath, true);
            resetZoom();
            setStickerAndEditorVisible(false);
        } else if (editorMode == EditorType.PHOTO_FRAME) {
            framePath = path;
            // In frame mode the picked photo replaces the image shown inside the frame.
            collageManager.replaceImage(path);
        } else if (editorMode == EditorType.PHOTO_COLLAGE) {
            if (awaitingCollagePick) {
                awaitingCollagePick = false;

                ConnectionManager.getInstance().showLoading(this);
                ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
                    @Override
                    public void onBackground(boolean hasConnection) {
                        // Background pick: decoded, turned upright by EXIF, shrunk to half the
                        // screen and blurred with radius 50 off the main thread, then set on the
                        // main thread.
                        originalBitmap = BitmapFactory.decodeFile(path);
                        originalBitmap = FileUtils.rotateByExif(originalBitmap, path);
                        originalBitmap = ConnectionManager.getInstance().resizeBitmap(originalBitmap, ScreenSize.size / 2,
                                ScreenSize.size / 2);
                        originalBitmap = BlurHelper.blur(originalBitmap, 1f, 50);
                    }

                    @Override
                    public void onComplete() {
                        setCollageBackground(originalBitmap, true);
                        ConnectionManager.getInstance().hideLoading();
                    }
                }, new TaskCallback() {
                    @Override
                    public void onTaskCreated(ImageTask task) {
                        asyncTasks.add(task);
                    }
                });
            } else {
                // Not a background pick, so the picked image replaces a photo in the collage.
                collageManager.replaceImage(path);
            }
        }
    }

    public final void applyFilterBitmap(Bitmap bitmap) {
        filterList.setFilteredBitmap(bitmap);
        // The raw filter is shown first. updateFilterPreview then replaces it with a centre crop
        // that fits the photo, and setFilterPreview(true) only makes the overlay visible.
        photoFilter.setImageBitmap(bitmap);
        updateFilterPreview();
        setFilterPreview(true);
    }

    public final void setCollageBackgroundSize(int width, int height) {
        collageBackgroundLayout.getLayoutParams().width = width;
        collageBackgroundLayout.getLayoutParams().height = height;
        // Sizing also makes the background visible.
        collageBackgroundLayout.setVisibility(View.VISIBLE);
    }

    public boolean isFilterApplied() {
        // false while the filter list has not been built yet.
        return filterList != null && filterList.isFilterApplied();
    }

    public void downloadImage(final String path, final DownloadType type) {
        // Blocks new filter, texture and background downloads until this one succeeds or fails.
        // The result is routed by type.
        canApplyEffects = false;
        loadImageWithCallback(path, new FrameDownloadCallback() {
            @Override
            public void onStart(String msg) {
                ConnectionManager.getInstance().showProgress(PhotoEditorActivity.this);
            }

            @Override
            public void onComplete(Bitmap resource) {
                if (type == DownloadType.FILTER) {
                    applyFilterBitmap(resource);
                } else if (type == DownloadType.BACKGROUND) {
                    setCollageBackground(resource, false);
                } else if (type == DownloadType.FRAME) {
                    setFrameBitmap(resource);
                } else if (type == DownloadType.TEXTURE) {
                    // CLAMP repeats the texture's edge pixels beyond its bounds instead of tiling
                    // it. The shader colors the static text preview of DialogInputText.
                    Shader textureShader = new BitmapShader(resource,
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP);
                    DialogInputText.textPreview.getPaint().setShader(textureShader);
                    DialogInputText.textPreview.invalidate();
                }
                ConnectionManager.getInstance().hideProgress();
                canApplyEffects = true;
            }

            @Override
            public void onFailed() {
                ConnectionManager.getInstance().hideProgress();
                canApplyEffects = true;
                // The error message is posted through ConnectionManager instead of being shown
                // directly from the callback.
                ConnectionManager.getInstance().post(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        AppUtils.showLoadError(PhotoEditorActivity.this);
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                ConnectionManager.getInstance().setProgress(progress);
            }
        }, type);
    }

    public final void setCollageBackground(Bitmap bitmap, boolean requiresScaling) {
        // true: the bitmap is resized to a square of ScreenSize.size and used as is. false: it is
        // tiled on the layout and drawn once more at the layout's current size for the collage
        // manager.
        if (requiresScaling) {
            Bitmap newBitmap = ConnectionManager.getInstance().resizeBitmap(bitmap, ScreenSize.size, ScreenSize.size);

            collageManager.setBackgroundBitmapCollage(newBitmap);
            collageBackgroundLayout.setBackground(new BitmapDrawable(getResources(), newBitmap));
        } else {
            Drawable backgroundDrawable = new BitmapDrawable(getResources(), bitmap);
            ((BitmapDrawable) backgroundDrawable).setTileModeX(Shader.TileMode.REPEAT);
            ((BitmapDrawable) backgroundDrawable).setTileModeY(Shader.TileMode.REPEAT);
            collageBackgroundLayout.setBackground(backgroundDrawable);

            int w = collageBackgroundLayout.getWidth();
            int h = collageBackgroundLayout.getHeight();
            // Needs the layout to have been laid out, because createBitmap rejects a width or
            // height of 0.
            Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(src);
            backgroundDrawable.setBounds(0, 0, w, h);
            backgroundDrawable.draw(canvas);

            collageManager.setBackgroundBitmapCollage(src);
        }
    }

    // Downloads the image and reports start, progress and result to the callback
    public final void loadImageWithCallback(final String path, final FrameDownloadCallback callback, final DownloadType type) {
        // The callback hears onStart before the request is issued, so the progress indicator is up
        // first.
        callback.onStart(path);
        ImageLoader.loadImage(
                this,
                path,
                new ImageLoadListener(ImageLoader.createRequest(this, path)) {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, ImageLoadFailReason failCause) {
                        callback.onFailed();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        callback.onComplete(loadedImage);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        // A cancelled load starts over with the same path and type, which also
                        // shows the progress indicator again.
                        PhotoEditorActivity.this.downloadImage(imageUri, type);
                    }
                },
                new ImageLoadProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Percent of bytes received. Example: 512 of 2048 gives 25.
                        callback.onProgress((int) ((float) current / total * 100.0f));
                    }
                });
    }

    public void openTextDialog() {
        // Created once. Each result bitmap becomes a full-opacity text sticker, the zoom is reset
        // and the pending-edit flag is cleared.
        if (textDialog == null) {
            textDialog = new DialogInputText(this, new TextResultListener() {
                @Override
                public void onResult(Bitmap bitmap) {
                    if (bitmap != null) {
                        addStickerBitmap(bitmap, 255, true);
                        resetZoom();
                        hasPendingEdit = false;
                    }
                }
            });
        }

        textDialog.showWithCursor();
        // The sticker panel switches to text mode as soon as the dialog opens.
        stickerTools.setMode(ToolsSticker.Mode.TEXT);
    }

    public void showUnlockStickers() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.unlock_stickers);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final MaterialFancyButton unlock_btn = (MaterialFancyButton) dialog.findViewById(R.id.button_unlock);
        final ImageView close_btn = (ImageView) dialog.findViewById(R.id.image_close_popup);

        unlock_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlocking opens the sticker picker before the dialog closes.
                startStickerPicker();

                dialog.dismiss();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showRecommendedOrAd() {

        Random rn = new Random();
        // With adRandomSeed 1 this is 1 or 2. 1 opens RecommendedApp. 2 sets resultAction 4 and
        // shows the interstitial when one is loaded.
        int answer = adRandomSeed + rn.nextInt(2);

        if (answer == 1) {
            Intent intent = new Intent(PhotoEditorActivity.this, RecommendedApp.class);
            startActivity(intent);
        } else {
            // 4 matches a branch in the close listeners that does nothing more after the new ad
            // load.
            resultAction = 4;
            if (adVariant.equals("0")) {
                if (adObject instanceof InterstitialAdHelper) {
                    InterstitialAdHelper adHelper = (InterstitialAdHelper) adObject;
                    if (adHelper.isLoaded()) {
                        adHelper.show(this);
                    }
                }
            } else {
                if (adObject instanceof AltInterstitialAdHelper) {
                    AltInterstitialAdHelper adHelper = (AltInterstitialAdHelper) adObject;
                    if (adHelper.isLoaded()) {
                        adHelper.show(this);
                    }
                }
            }
        }

    }

    public void showShakerInfo() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);
        // Information dialog with only a close button, opened from onCreate.
        dialog.setContentView(R.layout.shaker_info);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final ImageView close_btn = (ImageView) dialog.findViewById(R.id.image_close_popup);

        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void loadInterstitialAd() {
        // A fresh helper replaces the static adObject each time. Its close listener loads the next
        // ad before it acts, so another ad can be ready for the next show.
        adObject = new InterstitialAdHelper();
        InterstitialAdHelper adHelper = (InterstitialAdHelper) adObject;
        adHelper.setListener(new InterstitialAdHelper.AdListener() {

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();

                // resultAction is not reset here, so a later close repeats the same action until a
                // caller sets another value. 1 exports and opens the export path in a new editor,
                // 2 and 5 save, 4 does nothing, and any other value loads again.
                if (resultAction == 1) {
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    // The export runs in a background task while the new editor starts at once
                    // with the same path.
                    exportImage(path);
                    Intent intent = new Intent(PhotoEditorActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
                    startActivity(intent);

                } else if (resultAction == 2) {
                    if (stickerTools.isShowing()) {
                        setStickerAndEditorVisible(false);
                        setStickerControls(false);
                    }

                    saveWithTimestamp();
                } else if (resultAction == 4) {

                } else if (resultAction == 5) {
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    if (editorMode == EditorType.PHOTO_EDITOR) {
                        saveEditedImage(path);
                    } else {
                        // Dismiss the current sticker edit mode
                        if (stickerTools.isShowing()) {
                            setStickerAndEditorVisible(false);
                            setStickerControls(false);
                        }

                        saveWithTimestamp();
                    }
                } else {
                    loadInterstitialAd();
                }
            }
        });
        adHelper.load(this);
    }

    public void loadAltInterstitialAd() {
        // Same flow as loadInterstitialAd for the alternative helper. Values other than 1, 2, 4
        // and 5 only trigger the reload at the start.
        adObject = new AltInterstitialAdHelper();
        AltInterstitialAdHelper adHelper = (AltInterstitialAdHelper) adObject;
        adHelper.setListener(new AltInterstitialAdHelper.AdListener() {

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadAltInterstitialAd();

                if (resultAction == 1) {
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    exportImage(path);
                    Intent intent = new Intent(PhotoEditorActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
                    startActivity(intent);

                } else if (resultAction == 2) {
                    if (stickerTools.isShowing()) {
                        setStickerAndEditorVisible(false);
                        setStickerControls(false);
                    }

                    saveWithTimestamp();
                } else if (resultAction == 4) {

                } else if (resultAction == 5) {
                    String path = StringConstants.savePath + "Picture" + System.currentTimeMillis() + ".jpg";

                    if (editorMode == EditorType.PHOTO_EDITOR) {
                        saveEditedImage(path);
                    } else {
                        // Dismiss the current sticker edit mode
                        if (stickerTools.isShowing()) {
                            setStickerAndEditorVisible(false);
                            setStickerControls(false);
                        }

                        saveWithTimestamp();
                    }
                }
            }
        });
        adHelper.load(this);
    }

    /**
     * Sets hasUnsavedTransform first. From here on editorBitmap holds changes that the file at
     * photoPath lacks, and prepareTool relies on that flag to write editorBitmap out instead of
     * reusing photoPath.
     */
    public final void applyTransform(final TransformType type) {
        hasUnsavedTransform = true;

        // A zoomed view is reset before the bitmap changes, and currentZoom is set to 0.
        if (currentZoom > 1f) {
            resetZoom();
            currentZoom = 0.0f;
        }

        ConnectionManager.getInstance().executeTask(new ConnectionCallback() {
            public Bitmap resultBitmap;

            @Override
            public void onBackground(boolean hasConnection) {
                // Works on a mutable copy in the background. The shown bitmap is only replaced in
                // onComplete.
                Bitmap editBitmap = editorBitmap.copy(editorBitmap.getConfig(), true);

                Matrix matrix = new Matrix();

                switch (type) {
                    case ROTATE:
                        // A 90 degree rotation swaps the sides. Example: 800x600 becomes 600x800.
                        // A flip keeps the size and mirrors the pixels.
                        matrix.setRotate(90f);
                        break;
                    case FLIP_H:
                        matrix.postScale(-1f, 1f);
                        break;
                    case FLIP_V:
                        matrix.postScale(1f, -1f);
                        break;
                    default:
                        break;
                }

                if (editBitmap != null) {
                    resultBitmap = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matrix, true);
                }
            }

            @Override
            public void onComplete() {
                // Runs after the background step and shows the result. A null result, when the
                // copy failed, is passed on unchanged.
                setEditorBitmap(resultBitmap);
                setStickerAndEditorVisible(false);
            }
        }, new TaskCallback() {
            @Override
            public void onTaskCreated(ImageTask task) {
                asyncTasks.add(task);
            }
        });
    }

    public final void setEditorBitmap(Bitmap loadedImage) {
        editorBitmap = loadedImage;
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // The image is set at once. The size waits for mainView's layout through
                // mainView.post.
                photoMain.setImageBitmap(editorBitmap);
                // Once mainView is laid out, the picture's width is fitted to it; ScaleImageView takes the height.
                mainView.post(() -> setZoomLayoutSize(Math.min(mainView.getWidth(),
                        mainView.getHeight() * editorBitmap.getWidth() / editorBitmap.getHeight()), FrameLayout.LayoutParams.WRAP_CONTENT));
                if (filterList != null) {
                    updateFilterPreview();
                }
            }
        });
    }

    public final void loadPhoto(String path, boolean copyScaled) {
        // copyScaled writes a screen-sized, EXIF-rotated JPEG at quality 85 to photo_main.jpg and
        // decodes that. Running out of memory falls back to decoding the source path with its EXIF
        // rotation.
        if (copyScaled) {
            String folder = StringConstants.tempPath;
            FileUtils.createFolder(folder);
            photoPath = folder + "photo_main.jpg";
            try {
                resizeImageToFile(path, photoPath, 85);
                setEditorBitmap(BitmapFactory.decodeFile(photoPath));
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        setEditorBitmap(FileUtils.rotateByExif(BitmapFactory.decodeFile(path), path));
    }

    // Writes a copy of the image, scaled to the screen and rotated by its EXIF orientation
    public void resizeImageToFile(String sourcePath, String targetPath, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode. It reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        if (outHeight != 0 && screenWidth != 0.0f) {
            float imageRatio = (float) outWidth / outHeight;
            float screenRatio = screenHeight / screenWidth;
            float height = outHeight;
            // The bounds treat the image as landscape: its width is limited by the screen height
            // and its height by the screen width. Example on 1080x1920: 4000x3000 (ratio 1.33 <
            // 1.78) becomes 1440x1080, and 4000x2000 becomes 1920x960.
            if (height > screenWidth || outWidth > screenHeight) {
                if (imageRatio < screenRatio) {
                    outWidth = (int) (outWidth * (screenWidth / height));
                    outHeight = (int) screenWidth;
                } else {
                    if (imageRatio > screenRatio) {
                        outHeight = (int) (height * (screenHeight / outWidth));
                    } else {
                        outHeight = (int) screenWidth;
                    }
                    outWidth = (int) screenHeight;
                }
            }
            // Sampling keeps the decode near the target. The matrix below then scales the sampled
            // bitmap exactly to outWidth by outHeight. An image within the bounds keeps its size.
            options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16384];
            Bitmap decoded = BitmapFactory.decodeFile(sourcePath, options);
            Bitmap scaled = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            float targetWidth = outWidth;
            // After the sampled decode, options.outWidth and outHeight hold the decoded size.
            // Example: 1440 / 1333 gives a scale of about 1.08.
            float scaleX = targetWidth / options.outWidth;
            float targetHeight = outHeight;
            float scaleY = targetHeight / options.outHeight;
            float centerX = targetWidth / 2.0f;
            float centerY = targetHeight / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY, centerX, centerY);
            Canvas canvas = new Canvas(scaled);
            canvas.setMatrix(matrix);
            // The decoded bitmap is drawn centred, and the matrix scales it around the target's
            // centre so that it fills the target.
            canvas.drawBitmap(decoded, centerX - decoded.getWidth() / 2, centerY - decoded.getHeight() / 2,
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            try {
                // A missing tag leaves an identity matrix, so the bitmap is only copied.
                int orientation = new ExifInterface(sourcePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix rotation = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotation.postRotate(270.0f);
                }
                scaled = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), rotation, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try (FileOutputStream out = new FileOutputStream(targetPath)) {
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the sample size
     * until the decoded pixel count is at most twice the target's. Example: 4000x3000 to 1440x1080
     * gives 3, and 12,000,000 / 9 is below 3,110,400, so 3 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize;
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            sampleSize = 1;
        } else {
            sampleSize = Math.round((float) outHeight / reqHeight);
            int widthRatio = Math.round((float) outWidth / reqWidth);
            if (sampleSize >= widthRatio) {
                sampleSize = widthRatio;
            }
        }
        for (; (float) (outWidth * outHeight) / (sampleSize * sampleSize) > reqWidth * reqHeight * 2; sampleSize++) {}
        return sampleSize;
    }

    public void updateFilterPreview() {
        if (filterList == null) {
            return;
        }

        // Target size: editorBitmap in the editor, the square screen size in a collage, and
        // frameWidth by frameHeight in frame mode.
        int w = editorMode == EditorType.PHOTO_EDITOR ? editorBitmap.getWidth() : ScreenSize.size;
        int h = editorMode == EditorType.PHOTO_EDITOR ? editorBitmap.getHeight() : ScreenSize.size;

        if (editorMode == EditorType.PHOTO_FRAME) {
            w = frameWidth;
            h = frameHeight;
        }

        Bitmap original = filterList.getFilteredBitmap();

        if (original != null) {
            // Scales the filter to cover the target: first to the full width, and if that leaves
            // it too short, to the full height. Example: 1000x1000 for 1080x1440 becomes
            // 1440x1440.
            float targetWidth = w;
            float newHeight = original.getHeight() * targetWidth / original.getWidth();

            float targetHeight = h;
            float newWidth = targetWidth;

            if (newHeight < targetHeight) {
                newWidth = original.getWidth() * targetHeight / original.getHeight();
                newHeight = targetHeight;
            }

            Bitmap previewBitmap = ConnectionManager.getInstance().resizeBitmap(original, (int) newHeight, (int) newWidth);
            // Centre crop to the target. Example: (1440 - 1080) / 2 gives an X offset of 180 and a
            // Y offset of 0.
            Bitmap previewClip = Bitmap.createBitmap(previewBitmap,
                    (int) ((previewBitmap.getWidth() - w) / 2f),
                    (int) ((previewBitmap.getHeight() - h) / 2f),
                    w,
                    h);

            photoFilter.setImageBitmap(previewClip);
        }
    }

    public final Drawable scaleDrawable(Drawable drawable, int width, int height) {

        // Only BitmapDrawable inputs work, because of the cast. Scaling without filtering keeps
        // the icon's edges hard.
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();

        return new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(b, width, height, false));
    }

    public EditorType getEditorMode() {
        return editorMode;
    }

    public boolean isSortTabs() {
        return sortTabs;
    }

    public ToolsTop getTopTools() {
        return topTools;
    }
}
