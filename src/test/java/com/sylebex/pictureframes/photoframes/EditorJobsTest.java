/*
 * Robolectric tests that drive the photo editor through the same steps a user would, and check the
 * resulting pixels, screens and intents. Each test starts the local backend server and writes a
 * four-colour PNG into the app cache. It then opens PhotoEditorActivity with the extras the menu
 * sends and waits until the bottom toolbar and the photo drawable exist. Buttons are pressed with
 * synthetic touch events or clicks, and the main looper is idled so posted work runs. Background
 * loads are awaited through waitFor, which keeps draining the looper until a condition holds or
 * thirty seconds pass. Results are checked through editorBitmap, overlay pixels within a
 * tolerance, started intents with their request codes, dialogs and toasts.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.BlurActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.CropActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.FilterEffectsActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.RecommendedApp;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.libsticker.StickerActivityLibSticker;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.EditorType;
import unnamed.StringConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo editor (issue 6): opening a picture, the bottom and master toolbars, the filter overlay,
 * the tool screens' results, Back and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /**
     * Quarter colours for the test pictures. Each one has at least one channel at 0 and one at
     * 255, so any turn or flip changes a sampled pixel by far more than the tolerance of
     * assertColor.
     */
    private static final int RED = Color.RED, BLUE = Color.BLUE, GREEN = Color.GREEN, YELLOW = Color.YELLOW;
    // The overlays the back-end stand-in serves as filter1.jpg and filter2.jpg.
    private static final int FILTER_1 = Color.rgb(255, 235, 60), FILTER_2 = Color.rgb(254, 87, 34);

    /**
     * Rewritten before every test as a 200 by 100 picture, so a quarter turn is visible as a width
     * and height swap to 100 by 200.
     */
    private File picture;

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the filter overlays that chooseFilter waits for are fetched from
        // this server.
        BackendServer.start();
        // Four coloured quarters, so every turn and flip shows in the pixels.
        picture = writePicture("quarters.png", 200, 100, RED, BLUE, GREEN, YELLOW);
    }

    /**
     * Builds an ARGB_8888 bitmap split into quadrants at w/2 and h/2, then stores it as a lossless
     * PNG at quality 100 in the cache directory. Because the name is fixed, a later call with the
     * same name overwrites the earlier file.
     */
    private static File writePicture(String name, int w, int h, int topLeft, int topRight, int bottomLeft, int bottomRight) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // For w=200 and h=100, pixel (120, 30) has y<50 and x>=100, so it gets topRight;
                // pixel (40, 70) gets bottomLeft.
                bitmap.setPixel(x, y, y < h / 2 ? (x < w / 2 ? topLeft : topRight) : (x < w / 2 ? bottomLeft : bottomRight));
            }
        }
        // The cache directory of the Robolectric application, so the editor can open the file by
        // its absolute path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Polls the condition and idles the main looper on each pass, so callbacks posted by
     * background threads get delivered. Between passes it sleeps 5 ms of real time so those
     * threads can progress. The 30 second deadline uses the wall clock, not the looper's virtual
     * time. It is static and package-visible so other tests can share it.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // Without this idle, results posted back to the main thread would never run in a
            // paused Robolectric looper, and the condition could not become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds, so callbacks queued in the same step (such as
        // view updates) have also run before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent MenuActivity.openEditor sends for the "Photo Editor" option. */
    private Intent editorIntent(String path) {
        // The extra keys must match the ones the activity reads exactly; closesWithoutExtras shows
        // that the activity finishes when they are missing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", "Stickers");
        return intent;
    }

    /**
     * setup() carries the activity through create, start and resume. The picture is decoded
     * asynchronously, so the helper waits until the bottom tools and the photo drawable both exist
     * before handing the editor back.
     */
    private PhotoEditorActivity open(Intent intent) {
        final PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.bottomTools != null && editor.photoMain.getDrawable() != null);
        return editor;
    }

    /**
     * Samples by fraction of the size. On a 200 by 100 bitmap, (0.25, 0.25) reads pixel (50, 25),
     * the middle of the top-left quarter. Callers keep the fractions below 1 so the index stays in
     * range.
     */
    private static int pixel(Bitmap bitmap, float fx, float fy) {
        return bitmap.getPixel((int) (bitmap.getWidth() * fx), (int) (bitmap.getHeight() * fy));
    }

    /**
     * Alpha is ignored, and each colour channel may differ by less than 40. This absorbs JPEG loss
     * and scaling: an expected red of 255 passes at 216 but fails at 215.
     */
    private static void assertColor(int expected, int actual) {
        int tolerance = 40;
        assertTrue(String.format("expected #%08x, got #%08x", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < tolerance
                        && Math.abs(Color.green(expected) - Color.green(actual)) < tolerance
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < tolerance);
    }

    /** A finger down and up on a bottom-bar button, as ToolsBottom reads them. */
    static void press(View view, long holdMillis) {
        // The down and up events share one down time. Between them the looper advances holdMillis
        // of virtual time, so repeating handlers that act while a button is held, such as zooming,
        // run for that long.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(holdMillis, TimeUnit.MILLISECONDS);
        // The up event time is the down time plus the hold, matching the virtual time that has
        // already passed.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + holdMillis, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapPhoto(PhotoEditorActivity editor) {
        // A zero-length press on the static zoom layout, which the editor treats as a tap on the
        // photo.
        press(PhotoEditorActivity.zoomLayout, 0);
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each call checks the next
     * activity started after the one checked before.
     */
    private static Intent nextStarted(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Also consumes the queued entry, and checks both the target class and the request code the
     * activity was started with.
     */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity, Class<?> type, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing started", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void opensThePicturePickedFromTheMenu() {
        // The photo editor button leads to the picker only after a delay, so the looper is
        // advanced three virtual seconds before the picker request (code 110) is checked.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.btnPhotoEditor).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult pick = nextForResult(menu, PickImageExtendsActivity.class, 110);
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_PATH_IMAGE_RESULT", picture.getAbsolutePath()));
        // Once the picker result comes back with the file path, the menu starts the editor with
        // the intent it built, and that intent is reused below.
        Intent intent = nextStarted(menu, PhotoEditorActivity.class);

        PhotoEditorActivity editor = open(intent);

        // The working copy sits in the temp folder and is what the photo view shows.
        assertEquals(StringConstants.tempPath + "photo_main.jpg", editor.photoPath);
        // The editor works on a copy in the temp folder, not on the picked file.
        assertTrue(new File(editor.photoPath).exists());
        Bitmap shown = ((BitmapDrawable) editor.photoMain.getDrawable()).getBitmap();
        // Size and quarter colours are unchanged, so the copy was not turned or cropped on
        // loading.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        assertColor(RED, pixel(shown, 0.25f, 0.25f));
        assertColor(YELLOW, pixel(shown, 0.75f, 0.75f));
        assertEquals("Photo Editor", PhotoEditorActivity.detailsLabel.getText().toString());

        // The pinch-zoom hint shows until it is tapped.
        assertEquals(View.VISIBLE, editor.photoTutZoom.getVisibility());
        editor.photoTutZoom.performClick();
        assertEquals(View.GONE, editor.photoTutZoom.getVisibility());
    }

    @Test
    public void closesWithoutExtras() {
        // Opened with no extras at all, the activity finishes right away.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        assertTrue(editor.isFinishing());
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1, both at y=50. The trailing arguments
     * are meta state, button state, x and y precision 1, device id, edge flags, source and flags,
     * all 0.
     */
    private static MotionEvent twoFingers(long down, long time, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = 50;
        at[1].x = x1;
        at[1].y = 50;
        return MotionEvent.obtain(down, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsThePhotoAndTellsTheEditor() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        View zoom = PhotoEditorActivity.zoomLayout;
        long t = SystemClock.uptimeMillis();
        // Two fingers 200 px apart move to 400 px apart.
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 50, 0));
        // The second finger's pointer index (1) is shifted into the action bits, so the view sees
        // a second finger going down.
        zoom.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
        for (int i = 0; i <= 10; i++) {
            // At i=0 the fingers are at 60 and 260 (200 px apart). At i=10 they are at 0 and 400
            // (400 px apart), so the span doubles in even 20 px steps.
            zoom.dispatchTouchEvent(twoFingers(t, t + 20 + i * 20, MotionEvent.ACTION_MOVE, 60 - i * 6, 260 + i * 14));
        }
        zoom.dispatchTouchEvent(twoFingers(t, t + 300, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 400));
        zoom.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, 0, 50, 0));

        // The span doubled, so the zoom must exceed 1.5. The zoom view's scale must also equal
        // currentZoom, the value the editor keeps.
        assertTrue("zoom " + editor.currentZoom, editor.currentZoom > 1.5f);
        assertEquals(editor.currentZoom, editor.getZoomView().getScaleX(), 0.001f);
    }

    @Test
    public void bottomToolsTurnFlipZoomAndChangeThePhoto() throws Exception {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));

        // Tapping the photo shows the bottom tools and hides the top bar.
        tapPhoto(editor);
        // In photo-editor mode the left-rotate button stays hidden while the bottom bar is shown.
        assertEquals(View.VISIBLE, editor.bottomTools.layoutTools.getVisibility());
        assertEquals(View.GONE, editor.topTools.layoutTopPhotoEditor.getVisibility());
        assertEquals(View.GONE, editor.bottomTools.btnRotateL.getVisibility());

        // A quarter turn clockwise: the bottom-left green quarter comes to the top left.
        press(editor.bottomTools.btnRotate360, 0);
        // The turn happens in the background, so the test waits for the 200 by 100 bitmap to
        // become 100 by 200. The new top row then reads green then red.
        waitFor(() -> editor.editorBitmap.getWidth() == 100);
        assertEquals(200, editor.editorBitmap.getHeight());
        assertColor(GREEN, pixel(editor.editorBitmap, 0.25f, 0.25f));
        assertColor(RED, pixel(editor.editorBitmap, 0.75f, 0.25f));

        // The horizontal flip turns the top row green|red into red|green. The wait ends once the
        // top-left pixel's green channel drops near 0.
        press(editor.bottomTools.btnFlipH, 0);
        waitFor(() -> Math.abs(Color.green(pixel(editor.editorBitmap, 0.25f, 0.25f)) - 0) < 40);
        assertColor(RED, pixel(editor.editorBitmap, 0.25f, 0.25f));

        // Before this flip the bottom row is blue|yellow; a vertical flip brings blue to the top
        // left. The wait ends when the red channel is no longer near 255.
        press(editor.bottomTools.btnFlipV, 0);
        waitFor(() -> Math.abs(Color.red(pixel(editor.editorBitmap, 0.25f, 0.25f)) - 255) > 40);
        assertColor(BLUE, pixel(editor.editorBitmap, 0.25f, 0.25f));
        // The turns and flips mark the photo as changed, which saving later depends on.
        assertTrue(editor.hasUnsavedTransform);

        // Zoom grows while the button is held and shrinks back while the other one is held.
        press(editor.bottomTools.btnZoomIn, 600);
        // Holding zoom-in for 600 ms of virtual time must take the scale above 1.5; holding
        // zoom-out for 300 ms must bring it back down.
        float zoomed = editor.getZoomView().getScaleX();
        assertTrue("zoom " + zoomed, zoomed > 1.5f);
        press(editor.bottomTools.btnZoomOut, 300);
        assertTrue(editor.getZoomView().getScaleX() < zoomed);

        // Change photo opens the picker for one picture and loads what it returns.
        press(editor.bottomTools.btnChangePhoto, 0);
        // Change photo uses the same picker and request code (110) as the menu. KEY_ACTION 1 asks
        // for a single picture.
        ShadowActivity.IntentForResult pick = nextForResult(editor, PickImageExtendsActivity.class, 110);
        assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", -1));
        File other = writePicture("other.png", 120, 60, YELLOW, YELLOW, YELLOW, YELLOW);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_PATH_IMAGE_RESULT", other.getAbsolutePath()));
        // The returned 120 by 60 picture replaces the bitmap, which is seen as the width changing
        // to 120.
        waitFor(() -> editor.editorBitmap.getWidth() == 120);
        assertColor(YELLOW, pixel(editor.editorBitmap, 0.5f, 0.5f));

        // Apply hides the bar and the top bar comes back.
        press(editor.bottomTools.toolsApply, 0);
        // Apply reverses what tapping the photo did.
        assertEquals(View.GONE, editor.bottomTools.layoutTools.getVisibility());
        assertEquals(View.VISIBLE, editor.topTools.layoutTopPhotoEditor.getVisibility());
    }

    @Test
    public void masterToolbarReachesEachTool() {
        // Granted up front, so any storage permission check in the tools passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        LinearLayout bar = editor.masterTools.layoutToolsMaster;
        // With this photo-editor intent these four buttons are hidden, while the bar still holds
        // other children.
        assertEquals(View.GONE, editor.masterTools.btnFrame.getVisibility());
        assertEquals(View.GONE, editor.masterTools.btnLayout.getVisibility());
        assertEquals(View.GONE, editor.masterTools.btnBorder.getVisibility());
        assertEquals(View.GONE, editor.masterTools.btnColor.getVisibility());
        assertTrue(bar.getChildCount() > 0);

        editor.masterTools.btnFilter.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.VISIBLE);
        editor.filterList.filterCancel.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.GONE);

        editor.masterTools.btnSticker.performClick();
        // Stickers first show an unlock dialog. Its unlock button starts the sticker screen with
        // request code 109.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        unlock.findViewById(R.id.button_unlock).performClick();
        nextForResult(editor, StickerActivityLibSticker.class, 109);

        editor.masterTools.btnText.performClick();
        assertNotNull(editor.textDialog);

        editor.masterTools.btnEffect.performClick();
        // The effect screen starts only after background work finishes, so the test waits for a
        // queued request before checking code 112 and the working-photo path.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent effect = nextForResult(editor, FilterEffectsActivity.class, 112).intent;
        assertEquals(editor.photoPath, effect.getStringExtra(FilterEffectsActivity.KEY_PHOTO_APPLY_FILTER_PATH));

        editor.masterTools.btnBlur.performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        // Blur gets a hidden temp copy (name starting with a dot) instead of the working photo.
        // The copy must exist on disk when request 103 is sent.
        Intent blur = nextForResult(editor, BlurActivity.class, 103).intent;
        assertEquals(StringConstants.tempPath + ".tmp_photo_filter.jpg", blur.getStringExtra("BUNDLE_KEY_PATH_FILE_BLUR"));
        assertTrue(new File(StringConstants.tempPath + ".tmp_photo_filter.jpg").exists());

        editor.masterTools.btnCrop.performClick();
        // Crop is started at once, with code 111 and a file URI of the working photo.
        Intent crop = nextForResult(editor, CropActivity.class, 111).intent;
        assertEquals(Uri.fromFile(new File(editor.photoPath)), crop.getParcelableExtra("BUNDLE_KEY_URI_CROP"));

        // Clears the queue, so the next started activity can only come from the share button.
        shadowOf(editor).clearNextStartedActivities();
        editor.masterTools.btnShare.performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        nextStarted(editor, SavedPhotoActivity.class);

        // The ads button opens the recommended apps about every other tap (an ad otherwise, and
        // none ever loads).
        shadowOf(editor).clearNextStartedActivities();
        Intent recommended = null;
        // Taps up to 30 times until RecommendedApp is started, since not every tap starts it.
        for (int i = 0; i < 30 && recommended == null; i++) {
            editor.masterTools.btnTriggerAds.performClick();
            recommended = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(recommended);
        assertEquals(RecommendedApp.class.getName(), recommended.getComponent().getClassName());
    }

    /**
     * Opens the filter panel and waits until the first row has its four thumbnails, then taps
     * thumbnail number (1 to 4). The drawable reference is kept so the wait can tell that the
     * overlay was really replaced. canApplyEffects must be true again, which means loading has
     * finished.
     */
    static void chooseFilter(PhotoEditorActivity editor, int number) {
        editor.masterTools.btnFilter.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.VISIBLE
                && editor.filterList.listFilter.getChildCount() > 0
                && ((LinearLayout) editor.filterList.listFilter.getChildAt(0)).getChildCount() == 4);
        final Object before = editor.photoFilter.getDrawable();
        ((LinearLayout) editor.filterList.listFilter.getChildAt(0)).getChildAt(number - 1).performClick();
        waitFor(() -> editor.canApplyEffects && editor.photoFilter.getDrawable() != before);
    }

    /**
     * Middle pixel of the overlay image, with alpha kept, so the tests can tell a cleared overlay
     * (alpha 0) from a coloured one.
     */
    private static int overlayPixel(PhotoEditorActivity editor) {
        return pixel(((BitmapDrawable) editor.photoFilter.getDrawable()).getBitmap(), 0.5f, 0.5f);
    }

    @Test
    public void filterOverlayIsLaidOverAppliedRevertedAndRemoved() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));

        // The overlay covers the photo at 25 % opacity.
        chooseFilter(editor, 2);
        // The overlay is made to the photo's exact size, so it lines up pixel for pixel.
        Bitmap overlay = ((BitmapDrawable) editor.photoFilter.getDrawable()).getBitmap();
        assertEquals(editor.editorBitmap.getWidth(), overlay.getWidth());
        assertEquals(editor.editorBitmap.getHeight(), overlay.getHeight());
        assertColor(FILTER_2, overlayPixel(editor));
        assertEquals(25, editor.filterList.seekBarAlphaFilter.getProgress());
        // The slider starts at 25 %, and the image alpha is progress times 255 over 100,
        // truncated. 25 gives 63.75, so 63; 50 gives 127.5, so 127.
        assertEquals(63, editor.photoFilter.getImageAlpha());
        editor.filterList.seekBarAlphaFilter.setProgress(50);
        assertEquals(127, editor.photoFilter.getImageAlpha());

        // Cancel with nothing applied before takes the overlay away.
        editor.filterList.filterCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.filterList.layoutListFilter.getVisibility());
        // With no overlay applied earlier, cancel leaves a fully transparent overlay.
        assertEquals(0, Color.alpha(overlayPixel(editor)));

        // Apply keeps it; a later Cancel goes back to it.
        chooseFilter(editor, 2);
        editor.filterList.filterApply.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.GONE);
        // After filter 2 is applied, picking filter 1 and cancelling restores filter 2, the last
        // applied overlay, not an empty one.
        chooseFilter(editor, 1);
        assertColor(FILTER_1, overlayPixel(editor));
        editor.filterList.filterCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertColor(FILTER_2, overlayPixel(editor));

        // Original removes it while the panel stays open.
        editor.masterTools.btnFilter.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.VISIBLE);
        // Original clears the overlay but leaves the panel open, unlike cancel.
        editor.filterList.filterOriginal.performClick();
        assertEquals(0, Color.alpha(overlayPixel(editor)));
        assertEquals(View.VISIBLE, editor.filterList.layoutListFilter.getVisibility());
    }

    @Test
    public void aFilterThatCannotBeDownloadedShowsAnErrorAndUnlocksTheTools() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        // There is no overlay 99 on the server. The tools lock as soon as loading starts and
        // unlock once the download fails.
        editor.onFilterSelected(99);
        assertFalse(editor.canApplyEffects);
        waitFor(() -> editor.canApplyEffects);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.editor_load_error), ShadowToast.getTextOfLatestToast());
        // A failed download leaves no filtered bitmap behind.
        assertEquals(null, editor.filterList.getFilteredBitmap());
    }

    @Test
    public void effectBlurAndCropResultsReplaceTheWorkingPhoto() throws Exception {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        File effect = writePicture("effect.png", 80, 40, GREEN, GREEN, GREEN, GREEN);
        File blur = writePicture("blur.png", 60, 40, BLUE, BLUE, BLUE, BLUE);
        File crop = writePicture("crop.png", 50, 50, YELLOW, YELLOW, YELLOW, YELLOW);

        // Result codes follow the request codes: 112 effect, 103 blur, 111 crop. Each result file
        // is decoded into editorBitmap, which is seen through its new width. The effect result
        // also becomes the new working path.
        editor.onActivityResult(112, Activity.RESULT_OK,
                new Intent().putExtra(FilterEffectsActivity.KEY_PHOTO_APPLY_FILTER_PATH, effect.getAbsolutePath()));
        waitFor(() -> editor.editorBitmap.getWidth() == 80);
        assertColor(GREEN, pixel(editor.editorBitmap, 0.5f, 0.5f));
        assertEquals(effect.getAbsolutePath(), editor.photoPath);

        editor.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_PATH_FILE_BLUR", blur.getAbsolutePath()));
        waitFor(() -> editor.editorBitmap.getWidth() == 60);
        assertColor(BLUE, pixel(editor.editorBitmap, 0.5f, 0.5f));

        editor.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", crop.getAbsolutePath()));
        waitFor(() -> editor.editorBitmap.getWidth() == 50);
        // For crop the displayed drawable is checked too, not just the bitmap field.
        assertColor(YELLOW, pixel(((BitmapDrawable) editor.photoMain.getDrawable()).getBitmap(), 0.5f, 0.5f));

        // A cancelled tool leaves the photo alone.
        editor.onActivityResult(111, Activity.RESULT_CANCELED, null);
        // A cancelled result with null data must neither fail nor change the 50 px wide bitmap.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, editor.editorBitmap.getWidth());
    }

    @Test
    public void backClosesEachPartThenAsksToSave() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));

        // Back closes one thing at a time: first the zoom hint, then the bottom bar, then the
        // filter panel. Only after that does it show the save dialog.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.photoTutZoom.getVisibility());

        tapPhoto(editor);
        assertEquals(View.VISIBLE, editor.bottomTools.layoutTools.getVisibility());
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.bottomTools.layoutTools.getVisibility());

        editor.masterTools.btnFilter.performClick();
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.VISIBLE);
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, editor.filterList.layoutListFilter.getVisibility());

        editor.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Cancel only closes the dialog; the editor stays open.
        confirm.findViewById(R.id.cancel).performClick();
        assertFalse(confirm.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // Save writes the picture in the background and then starts SavedPhotoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        nextStarted(editor, SavedPhotoActivity.class);

        editor.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // Discard returns to the menu and finishes the editor.
        again.findViewById(R.id.discard).performClick();
        nextStarted(editor, MenuActivity.class);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesThePictureWithItsOverlayAndOpensTheSavedPhoto() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        chooseFilter(editor, 2);
        // The overlay is applied at 50 %, which sets the image alpha to 127.
        editor.filterList.seekBarAlphaFilter.setProgress(50);
        editor.filterList.filterApply.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        editor.topTools.btnSave.performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent saved = nextStarted(editor, SavedPhotoActivity.class);
        String path = saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH");
        File file = new File(path);
        // Saved pictures go to the save folder, with names made of "Picture", digits and ".jpg".
        assertEquals(new File(StringConstants.savePath).getAbsolutePath(), file.getParentFile().getAbsolutePath());
        assertTrue(file.getName().matches("Picture\\d+\\.jpg"));

        // The blue quarter of the photo under the orange overlay at half opacity: half of each.
        Bitmap written = BitmapFactory.decodeFile(path);
        assertNotNull(written);
        // With filter colour (254, 87, 34) at alpha 127/255, about 0.498, over blue (0, 0, 255):
        // red is 254 × 0.498, about 127; green about 43; blue 34 × 0.498 + 255 × 0.502, about 145.
        // Over red, the red channel comes out about 255 and blue about 17.
        assertColor(Color.rgb(127, 43, 145), pixel(written, 0.75f, 0.25f));
        assertColor(Color.rgb(255, 43, 17), pixel(written, 0.25f, 0.25f));
    }

    @Test
    public void aPortraitPictureIsSavedWhole() throws Exception {
        // The 450 by 800 picture must keep its ratio of 0.5625, to within 0.01, when saved.
        File tall = writePicture("tall.png", 450, 800, RED, BLUE, GREEN, YELLOW);
        PhotoEditorActivity editor = open(editorIntent(tall.getAbsolutePath()));
        Bitmap written = BitmapFactory.decodeFile(RunApp.saveFromEditor(editor).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertEquals(450f / 800, (float) written.getWidth() / written.getHeight(), 0.01f);
        // The lower half starts at the middle and runs to the bottom edge.
        assertColor(GREEN, pixel(written, 0.25f, 0.55f));
        assertColor(YELLOW, pixel(written, 0.75f, 0.97f));
    }

    @Test
    public void aWidePictureIsFittedIntoTheScreenTurnedSideways() throws Exception {
        // A ratio between two whole numbers (1.8) must take the wide branch: the width becomes the
        // screen height and the height follows the ratio.
        android.util.DisplayMetrics metrics = android.content.res.Resources.getSystem().getDisplayMetrics();
        // Width screenH×2 and height screenH×10/9 give a ratio of 1.8. With screenH 900, the 1800
        // by 1000 picture must become 900 by 500: the width is set to the screen height and the
        // height is scaled by the same factor of 0.5.
        int screenW = metrics.widthPixels, screenH = metrics.heightPixels;
        File wide = writePicture("wide.png", screenH * 2, screenH * 10 / 9, RED, BLUE, GREEN, YELLOW);
        PhotoEditorActivity editor = open(editorIntent(wide.getAbsolutePath()));
        assertEquals(screenH, editor.editorBitmap.getWidth());
        // The expected height repeats the integer division of the picture height, so rounding
        // matches the bitmap's size.
        assertEquals((int) (screenH * 10 / 9 * ((float) screenH / (screenH * 2))), editor.editorBitmap.getHeight());
        // The fitted height must also fit within the screen width.
        assertTrue(editor.editorBitmap.getHeight() <= screenW);
    }

    @Test
    public void heldZoomStopsAtEightTimesAndAtOne() {
        PhotoEditorActivity editor = open(editorIntent(picture.getAbsolutePath()));
        tapPhoto(editor);
        // Starting near the limit, a 600 ms hold would overshoot without the cap, so the scale
        // must stop at exactly 8.
        editor.applyScale(editor.getZoomView(), 7.9f, 7.9f);
        press(editor.bottomTools.btnZoomIn, 600);
        assertEquals(8f, editor.getZoomView().getScaleX(), 0.001f);
        // Likewise, zooming out from 1.1 must stop at exactly 1, not go below it.
        editor.applyScale(editor.getZoomView(), 1.1f, 1.1f);
        press(editor.bottomTools.btnZoomOut, 600);
        assertEquals(1f, editor.getZoomView().getScaleX(), 0.001f);
    }
}
