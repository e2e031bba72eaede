/*
 * These are Robolectric tests that drive the blur, crop and filter-effects screens from start to
 * finish. Each test launches its screen with an intent that carries a generated red and blue PNG,
 * by path or by file URI. It then waits with CollageFrameJobsTest.waitFor until the asynchronous
 * loading is done, clicks the screen's buttons, and checks the result code and the saved file
 * named in the result extra. Every generated picture goes to the same cache file, so each new
 * picture overwrites the last. The effects tests first make the shadow ActivityManager report
 * OpenGL ES 2, so that GPUImage can start.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.BlurActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.CropActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.FilterEffectsActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect.LayoutEffects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.BlurLevel;
import unnamed.ColorPickerDialog;

import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's Blur, Crop and Effect screens (issue 10), each returning its picture.
 */
@RunWith(RobolectricTestRunner.class)
public class BlurCropEffectsJobsTest {
    /**
     * This is set again before every test. Its cache directory holds the generated pictures, and
     * its shadow holds the granted permission and the faked device configuration.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Write storage permission is granted up front, so any permission check made by the
        // screens under test passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A picture whose left half is red and right half blue, saved as PNG. */
    private File picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The left half (x below width / 2) keeps the red from eraseColor, and the right half is
        // painted blue. For a width of 300, red covers x 0 to 149 and blue starts at x 150.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        // The file name is always the same, so a second call overwrites the first picture. Callers
        // must finish reading one picture before they make the next.
        File file = new File(app.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality argument, and because it is lossless it keeps the exact red
            // and blue that later assertions compare.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The check fails unless the screen finished with RESULT_OK. It then returns the saved file's
     * path from the result intent under the given extra key.
     */
    private static String resultPath(Activity activity, String key) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra(key);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event has a single pointer at (1, 1), with the same down time and event time. Only
        // the action changes, so a press and a release can be sent as separate calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    // ---- blur

    private BlurActivity startBlur() throws Exception {
        Intent intent = new Intent(app, BlurActivity.class).putExtra("BUNDLE_KEY_PATH_FILE_BLUR", picture(200, 120).getPath());
        // setup() takes the activity through create, start, resume and visible before the test
        // touches it.
        final BlurActivity activity = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        // A drawable on the photo view means the asynchronous load has finished; clicks before
        // that would act on an empty screen.
        waitFor(() -> activity.blurPhoto.getDrawable() != null);
        return activity;
    }

    @Test
    public void blurWithABorderIsSavedAndReturned() throws Exception {
        final BlurActivity activity = startBlur();
        // This is kept so the change to level 5 can be detected by identity, once a new drawable
        // replaces it.
        final Object levelOne = activity.blurPhoto.getDrawable();
        activity.findViewById(R.id.btn_blur_5).performClick();
        waitFor(() -> activity.blurPhoto.getDrawable() != levelOne);
        activity.findViewById(R.id.btn_border_1).performClick();
        assertEquals(View.VISIBLE, activity.overlayBorder.getVisibility());
        // The colour button opens the picker; yellow is chosen for the border.
        activity.findViewById(R.id.btn_border_color).performClick();
        // The latest dialog is the picker. Only blue is set to 0, yet the result is yellow, so the
        // picker must have opened at white here.
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.blue.setProgress(0);
        picker.okButton.performClick();
        assertEquals(Color.YELLOW, activity.overlayBorder.getColor());

        activity.findViewById(R.id.btn_blur_apply).performClick();
        // Apply saves in the background, and the screen finishing is the sign that the save is
        // complete.
        waitFor(activity::isFinishing);

        String path = resultPath(activity, "BUNDLE_KEY_PATH_FILE_BLUR");
        assertTrue(path.endsWith(".tmp_photo_blur.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image has the container's width, so the overlay's view coordinates can be used
        // directly as pixel positions in the saved file.
        assertEquals(activity.containerBlur.getWidth(), saved.getWidth());
        int left = activity.rootOverlay.getLeft();
        int top = activity.rootOverlay.getTop();
        // Samples are taken on the overlay's vertical centre line. 3 px in from its left edge is
        // in the border band, and 20 px in is past the band, on the red left half of the photo.
        int middle = top + activity.rootOverlay.getHeight() / 2;
        // The yellow border band of the overlay, then the sharp red photo inside it.
        int band = saved.getPixel(left + 3, middle);
        // The thresholds are loose because the result is a JPEG, and JPEG compression shifts
        // colours a little.
        assertTrue(Color.red(band) > 200 && Color.green(band) > 200 && Color.blue(band) < 60);
        int inside = saved.getPixel(left + 20, middle);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60 && Color.blue(inside) < 60);
    }

    @Test
    public void blurLevelsUseTheirRadius() throws Exception {
        BlurActivity activity = startBlur();
        // This is a 300 x 4 strip, red for x below 150 and blue from 150 on. It is decoded so that
        // blurBitmap can be called on it directly.
        Bitmap halves = BitmapFactory.decodeFile(picture(300, 4).getPath());

        Bitmap levelOne = activity.blurBitmap(halves, BlurLevel.LEVEL_1);
        Bitmap levelFive = activity.blurBitmap(halves, BlurLevel.LEVEL_5);

        // 70 px from the colour edge: out of reach of radius 20, within reach of radius 80.
        assertEquals(0, Color.blue(levelOne.getPixel(80, 2)));
        assertTrue(Color.blue(levelFive.getPixel(80, 2)) > 10);
        // Pixel 149, the last red column, is still pure red. So blurBitmap leaves its input bitmap
        // unchanged.
        assertEquals(Color.RED, halves.getPixel(149, 2));
        // A null level gives null instead of a bitmap.
        assertNull(activity.blurBitmap(halves, null));
    }

    @Test
    public void blurCancelReturnsNothing() throws Exception {
        BlurActivity activity = startBlur();
        // Cancel finishes at once, with no waiting, and leaves RESULT_CANCELED.
        activity.findViewById(R.id.btn_blur_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // ---- crop

    private CropActivity startCrop() throws Exception {
        // Unlike the other screens, crop takes a file URI of a 400 x 300 picture instead of a
        // path.
        Intent intent = new Intent(app, CropActivity.class).putExtra("BUNDLE_KEY_URI_CROP", Uri.fromFile(picture(400, 300)));
        final CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The screen is ready when the ratio list holds one child, a container with 13 ratio
        // entries.
        waitFor(() -> activity.listRatio.getChildCount() == 1 && ratios(activity).getChildCount() == 13);
        return activity;
    }

    static ViewGroup ratios(CropActivity activity) {
        return (ViewGroup) activity.listRatio.getChildAt(0);
    }

    /**
     * The precondition is a crop view that is ready. The helper clicks apply, waits for the screen
     * to finish, checks for RESULT_OK and the .cropTmp.png name, then decodes the saved PNG.
     */
    private static Bitmap applyCrop(CropActivity activity) throws InterruptedException {
        activity.cropApply.performClick();
        waitFor(activity::isFinishing);
        String path = resultPath(activity, "BUNDLE_KEY_PATH_FILE_CROP");
        assertTrue(path.endsWith(".cropTmp.png"));
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cropAtAFixedRatioIsSavedAndReturned() throws Exception {
        CropActivity activity = startCrop();
        // Entry 11 is labelled 16 : 9. Entry 0, clicked next, must be square, because the 400 x
        // 300 picture comes back as 300 x 300, the largest square that fits its height.
        assertEquals("16 : 9", ((TextView) ratios(activity).getChildAt(11).findViewById(R.id.nameRatio)).getText().toString());

        ratios(activity).getChildAt(0).performClick();
        // Applying before the fragment switches to a fixed aspect ratio would return the uncropped
        // picture.
        waitFor(() -> CropActivity.getCropOptions(activity).aspectRatioEnabled);

        Bitmap cropped = applyCrop(activity);
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void ovalCropAfterRotationIsTransparentOutsideTheOval() throws Exception {
        final CropActivity activity = startCrop();
        activity.cropOval.performClick();
        waitFor(() -> CropActivity.getCropFragment(activity).getCropImageView() != null);

        // A press colours the rotate label with rotate_select while it is held. The press and the
        // release together turn the picture by a quarter, so 400 x 300 comes back as 300 x 400.
        touch(activity.cropRotate, MotionEvent.ACTION_DOWN);
        assertEquals(app.getColor(R.color.rotate_select), activity.textRotateCrop.getCurrentTextColor());
        touch(activity.cropRotate, MotionEvent.ACTION_UP);

        Bitmap cropped = applyCrop(activity);
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
        // Corner (2, 2) lies outside the oval, so it is fully transparent. The centre (150, 200)
        // is opaque. PNG keeps both alpha values.
        assertEquals(0, Color.alpha(cropped.getPixel(2, 2)));
        assertEquals(255, Color.alpha(cropped.getPixel(150, 200)));
    }

    @Test
    public void cropAppliesAfterTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(app, CropActivity.class).putExtra("BUNDLE_KEY_URI_CROP", Uri.fromFile(picture(400, 300)));
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity, as a configuration change would. After it,
        // controller.get() returns the new instance, which the test then uses.
        controller.recreate();
        waitFor(() -> CropActivity.getCropFragment(controller.get()).getCropImageView() != null);
        Bitmap cropped = applyCrop(controller.get());
        // No ratio or rotation was chosen, so the whole 400 x 300 picture comes back.
        assertEquals(400, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void cropCancelReturnsNothing() throws Exception {
        CropActivity activity = startCrop();
        activity.cropCancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // ---- effects (GPUImage needs a device that reports OpenGL ES 2)

    private FilterEffectsActivity startEffects() throws Exception {
        // In reqGlEsVersion the major version sits in the upper 16 bits, so 0x20000 means ES 2.0.
        // The shadow ActivityManager then reports it to GPUImage.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Intent intent = new Intent(app, FilterEffectsActivity.class).putExtra(FilterEffectsActivity.KEY_PHOTO_APPLY_FILTER_PATH, picture(200, 120).getPath());
        final FilterEffectsActivity activity = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
        // The effects list is ready when it holds 18 tiles.
        waitFor(() -> activity.linearListEffects.getChildCount() == 18);
        return activity;
    }

    static LayoutEffects tile(FilterEffectsActivity activity, int index) {
        return (LayoutEffects) activity.linearListEffects.getChildAt(index);
    }

    @Test
    public void anEffectTileAppliesItsFilterAtItsDefaultStrength() throws Exception {
        FilterEffectsActivity activity = startEffects();
        assertEquals("Contrast", tile(activity, 0).textTitle.getText().toString());

        // The click on Contrast installs GPUImageContrastFilter at its default strength of 30.
        // That strength shows both as the slider position and as the text 30%.
        tile(activity, 0).performClick();
        assertTrue(activity.gpuImage.getFilter() instanceof GPUImageContrastFilter);
        assertEquals(30, activity.seekBarAdjuster.getProgress());
        assertEquals("30%", activity.textPercent.getText().toString());
        assertEquals(View.VISIBLE, activity.layoutSeerBar.getVisibility());

        // Grayscale has no strength to adjust.
        tile(activity, 8).performClick();
        assertEquals(View.INVISIBLE, activity.layoutSeerBar.getVisibility());

        // Original puts back the plain filter.
        activity.relativeOriginal.performClick();
        assertEquals(GPUImageFilter.class, activity.gpuImage.getFilter().getClass());
        // Original also puts the strength slider back to 0.
        assertEquals(0, activity.seekBarAdjuster.getProgress());
    }

    @Test
    public void aLockedEffectUnlocksAndStaysUnlockedAfterARestart() throws Exception {
        FilterEffectsActivity activity = startEffects();
        // Tile 12 starts locked, and a click on it does not install the emboss filter while it
        // stays locked.
        assertEquals(View.VISIBLE, tile(activity, 12).imageLock.getVisibility());
        tile(activity, 12).performClick();
        assertFalse(activity.gpuImage.getFilter() instanceof GPUImageEmbossFilter);

        // No rewarded video comes within 5 s, so the effect is unlocked anyway.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The fallback shows the busy-video text as a toast.
        assertEquals(app.getString(R.string.text_video_system_busy), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tile(activity, 12).imageLock.getVisibility());

        // A new activity still sees tile 12 unlocked, so the unlock is stored across instances.
        // Tile 13 stays locked, so only the clicked tile was unlocked.
        FilterEffectsActivity restarted = startEffects();
        assertEquals(View.GONE, tile(restarted, 12).imageLock.getVisibility());
        assertEquals(View.VISIBLE, tile(restarted, 13).imageLock.getVisibility());
    }

    @Test
    public void applyShowsTheSpinnerAndBlocksBackWhileGpuImageRenders() throws Exception {
        FilterEffectsActivity activity = startEffects();
        tile(activity, 0).performClick();
        activity.imageApply.performClick();

        // The picture is rendered by GPUImage through OpenGL, which this host lacks: the save
        // waits there with the spinner up, and Back does nothing meanwhile.
        assertEquals(View.VISIBLE, activity.layoutLoading.getVisibility());
        assertTrue(activity.aviLoading.isShown());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void effectsCancelReturnsNothing() throws Exception {
        FilterEffectsActivity activity = startEffects();
        activity.imageCancel.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
