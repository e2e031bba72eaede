/*
 * These are Robolectric tests of the editor activity in collage mode and in frame mode. They build
 * the intents that the menu and frame screens would send, then read the editor's static fields:
 * the collage manager, the background layout, the frame view and the zoom layout. Because those
 * fields are static, opening a second editor in the same test replaces what manager() returns.
 * Each picture is a solid PNG taken from COLOURS, so one pixel is enough to tell which picture a
 * cell shows, and saved output is checked by sampling pixels with a tolerance. waitFor pumps the
 * main looper until a condition holds, and the blur, crop and effects tests reuse it. Frame tests
 * also start the shake service by hand, with a fake accelerometer.
 */
package com.sylebex.pictureframes.photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ShakeModel.ShakeService_Frames;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ListLayout;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Define;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.sylebex.pictureframes.photoframes.collage.ManagerCollage;
import com.sylebex.pictureframes.photoframes.collage.customview.CollageItemContainer;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.Cell;
import unnamed.ColorPickerDialog;
import unnamed.EditorType;
import unnamed.PathType;
import unnamed.PatternGridLayout;
import unnamed.PreferenceUtils;
import unnamed.ScreenSize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collage mode (issue 7) and frame mode (issue 8) of the editor: the cells and their layouts, the
 * border, background and frames panels, photos in cells, the shake service and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageFrameJobsTest {

    /**
     * Pick i gets colour i, so a cell's colour tells which picture it holds. With nine entries,
     * openCollage can take at most nine pictures.
     */
    private static final int[] COLOURS = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN,
            Color.MAGENTA, 0xFFFF8000, 0xFF800080, 0xFF008080};

    @Before
    public void setUp() {
        BackendServer.start();
    }

    // ------------------------------------------------------------------ helpers

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * This writes a solid w x h PNG of a single colour into the cache directory. Reusing a name
     * overwrites the earlier file.
     */
    private static File writePicture(String name, int w, int h, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return write(name, bitmap);
    }

    private static File write(String name, Bitmap bitmap) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The helper polls the condition in rounds. Each round advances the main looper and sleeps for
     * a moment, until the condition holds or 15 s of wall-clock time pass, at which point the test
     * fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // idleFor moves the paused looper's clock forward, so posts delayed by up to 10 ms run
            // as well, not only the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The real sleep lets background threads make progress between looper rounds. An
                // interruption is rethrown as an unchecked exception.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // This runs anything posted by the step that made the condition true, so callers see
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What MenuActivity.openEditor sends for the Collage Maker after the picker. */
    private static PhotoEditorActivity openCollage(int pictures) throws Exception {
        // pictures is both the number of pick files and the grid style. Given COLOURS, it must be
        // between 1 and 9.
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            paths.add(writePicture("pick" + i + ".png", 120, 90, COLOURS[i]).getAbsolutePath());
        }
        Intent intent = new Intent(app(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_COLLAGE);
        intent.putExtra("BUNDLE_KEY_GRID_STYLE", pictures);
        intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
        intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", paths);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", "");
        final PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // The background list and the bottom tools appear only after the editor's loading
        // finishes.
        waitFor(() -> editor.backgroundList != null && editor.bottomTools != null);
        return editor;
    }

    private static ManagerCollage manager() {
        // This is a static field, so it always refers to the most recently opened editor's
        // manager.
        return PhotoEditorActivity.collageManager;
    }

    /** The colour of the picture a cell shows. */
    static int pictureOf(CollageItemContainer container) {
        // Pixel (1, 1) of the original bitmap names the source colour, because every test picture
        // is solid. How the cell scales or moves the picture does not affect it.
        return container.getImageViewCollage().getBitmapOrigin().getPixel(1, 1);
    }

    /** Every sampled point of the canvas falls in a cell's outline. */
    private static void assertCellsCoverCanvas(ManagerCollage manager) {
        // The grid samples 14 positions per axis, from 0.03 to 0.94 of each side in steps of 0.07,
        // scaled to canvas pixels. Any spacing between cells leaves gaps, so callers first set the
        // space slider to 0.
        for (float fx = 0.03f; fx < 1f; fx += 0.07f) {
            for (float fy = 0.03f; fy < 1f; fy += 0.07f) {
                assertNotNull("uncovered at " + fx + "," + fy,
                        manager.containerAt(fx * manager.canvasWidth, fy * manager.canvasHeight));
            }
        }
    }

    /**
     * Down and up come 50 ms apart at the same point, in the view's own coordinates. The idle then
     * runs the click handling that the touch posted.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult nextPick(Activity activity) {
        // This takes the next startActivityForResult record off the queue. It checks that the
        // target is the picker with KEY_ACTION 1, and the returned record is needed later to
        // deliver the result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("picker not started", started);
        assertEquals(PickImageExtendsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("KEY_ACTION", -1));
        return started;
    }

    /** The picker hands back one picture, as PickImageExtendsActivity does for KEY_ACTION 1. */
    private static void pickResult(Activity activity, ShadowActivity.IntentForResult started, File picture) {
        Intent result = new Intent();
        result.putExtra("KEY_PATH_IMAGE_RESULT", picture.getAbsolutePath());
        // receiveResult matches the result to the started intent's request code. The idle then
        // lets onActivityResult's follow-up work run.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap save(PhotoEditorActivity editor) {
        // This drains activities started earlier, so the next one found after saving is the
        // saved-photo screen.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // the pickers started before
        }
        editor.topTools.btnSave.performClick();
        // Saving runs asynchronously, and the start of the SavedPhotoActivity shows that the file
        // has been written.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        // A path that cannot be decoded gives null, and the assertion below then fails.
        Bitmap written = BitmapFactory.decodeFile(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        assertNotNull(written);
        return written;
    }

    /**
     * Each of red, green and blue must be within 39 of the expected value, and alpha is ignored.
     * For example, (230, 30, 20) is near red, since the differences are 25, 30 and 20. This
     * absorbs JPEG loss and scaling blur.
     */
    static boolean near(int colour, int expected) {
        return Math.abs(Color.red(colour) - Color.red(expected)) < 40
                && Math.abs(Color.green(colour) - Color.green(expected)) < 40
                && Math.abs(Color.blue(colour) - Color.blue(expected)) < 40;
    }

    private static void assertNear(int expected, int colour) {
        assertTrue(String.format("#%08x, expected #%08x", colour, expected), near(colour, expected));
    }

    /** Frame picture: a coloured border around a transparent window. */
    private static File writeFrame(String name, int w, int h, int colour) throws Exception {
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(colour);
        // The frame's border is one tenth of each side, and the middle is cleared to transparent.
        // For 300 x 400, that clears x 30 to 269 and y 40 to 359.
        for (int y = h / 10; y < h - h / 10; y++) {
            for (int x = w / 10; x < w - w / 10; x++) {
                frame.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        return write(name, frame);
    }

    /** A category as the back-end serves it: one Define per frame, frame 0 the "no frame" entry. */
    private static PhotoFrames category() {
        PhotoFrames category = new PhotoFrames();
        category.name = "Independence Day";
        category.folder = "IndependenceDay";
        category.thumb_folder = "IndependenceDay/thumb";
        category.total_image = 4;
        ArrayList<String> frames = new ArrayList<>(Arrays.asList("/frame0.png", "/frame1.png", "/frame2.png", "/frame3.png"));
        // Each pair is a cell count and a pattern index. Frame 0 has one cell, frame 1 two cells
        // in pattern 1, frame 2 two cells in pattern 2, and frame 3 four cells in pattern 2.
        int[][] grids = {{1, 1}, {2, 1}, {2, 2}, {4, 2}};
        category.defines = new ArrayList<>();
        for (int[] grid : grids) {
            Define define = new Define();
            define.totalCollageItemContainer = grid[0];
            define.indexDefineCollage = grid[1];
            // Every Define shares the same four-entry frames list object.
            define.frames = frames;
            category.defines.add(define);
        }
        return category;
    }

    /** What PhotoFrameActivity.startPhotoEditor sends, then the shake service started as the system would. */
    private static PhotoEditorActivity openFrame(int position) throws Exception {
        PhotoFrames category = category();
        // The position picks the frame, and with it the Define that sets the cells.
        category.photoFramePosition = position;
        Intent intent = new Intent(app(), PhotoEditorActivity.class);
        // The border's green, rgb(19, 136, 8), is sampled again in the saved picture.
        intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", writeFrame("frame.png", 300, 400, Color.rgb(19, 136, 8)).getAbsolutePath());
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", category);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_FRAME);
        intent.putExtra("IS_SORT_TAB", false);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", "");
        final PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Robolectric only records startService, so the test builds the service itself from the
        // recorded intent.
        waitFor(() -> shadowOf(editor).peekNextStartedService() != null);
        Intent service = shadowOf(editor).getNextStartedService();
        assertEquals(ShakeService_Frames.class.getName(), service.getComponent().getClassName());
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered before the service is created, so the service finds one
        // to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ShakeService_Frames.class, service).create().startCommand(0, 1);
        // The frame editor is ready once its cells exist and the canvas has a height.
        waitFor(() -> editor.bottomTools != null && manager().containers.size() > 0 && manager().canvasHeight > 0);
        return editor;
    }

    // ------------------------------------------------------------------ collage mode

    @Test
    public void twoPicturesMakeTwoCellsCoveringTheCanvas() throws Exception {
        PhotoEditorActivity editor = openCollage(2);
        ManagerCollage manager = manager();
        assertEquals(2, manager.containers.size());
        // A collage canvas is exactly ScreenSize.size pixels wide.
        assertEquals(ScreenSize.size, (int) manager.canvasWidth);
        assertEquals(Color.RED, pictureOf(manager.containers.get(0)));
        assertEquals(Color.BLUE, pictureOf(manager.containers.get(1)));
        // Collage cells have no add-photo icon; the space slider at 0 leaves no gap.
        assertNull(manager.containers.get(0).iconAddPhoto);
        editor.borderLayout.seekBarSpaceBorder.setProgress(0);
        assertCellsCoverCanvas(manager);
    }

    @Test
    public void sevenAndNinePicturesUseTheirPatternClasses() throws Exception {
        PhotoEditorActivity seven = openCollage(7);
        seven.borderLayout.seekBarSpaceBorder.setProgress(0);
        assertEquals(7, manager().containers.size());
        assertCellsCoverCanvas(manager());
        // Seven pictures offer 13 layouts, and nine pictures offer 16.
        assertEquals(13, seven.layoutList.getLayoutCount());

        // Pattern 13 is seven hexagons: a corner of a hexagon's box is outside its outline.
        manager().prepareLayout(13);
        manager().applyLayout();
        CollageItemContainer middle = manager().containers.get(1);
        assertNotNull(middle.getPathOneShape());
        // The centre of the cell's box belongs to that cell. The point 1 px inside the box's
        // top-left corner belongs to some other cell, or to no cell.
        assertSame(middle, manager().containerAt(middle.getX() + middle.getLayoutParams().width / 2f,
                middle.getY() + middle.getLayoutParams().height / 2f));
        assertNotSame(middle, manager().containerAt(middle.getX() + 1, middle.getY() + 1));

        PhotoEditorActivity nine = openCollage(9);
        nine.borderLayout.seekBarSpaceBorder.setProgress(0);
        assertEquals(9, manager().containers.size());
        assertCellsCoverCanvas(manager());
        assertEquals(16, nine.layoutList.getLayoutCount());
        // Pattern 13's rows overlap: neighbours share a slanted edge, so both halves of the
        // overlap belong to different cells.
        manager().prepareLayout(13);
        manager().applyLayout();
        assertCellsCoverCanvas(manager());
        // overlapX is 2.5/12 of the width and rowY is a sixth of the height. Points shifted by
        // width/30 and height/8 to either side land on the two sides of the slanted edge.
        float overlapX = manager().canvasWidth * 2.5f / 12f, rowY = manager().canvasHeight / 6f;
        assertNotSame(manager().containerAt(overlapX - manager().canvasWidth / 30f, rowY - manager().canvasHeight / 8f),
                manager().containerAt(overlapX + manager().canvasWidth / 30f, rowY + manager().canvasHeight / 8f));
        // Patterns 15 and 16 cover the canvas as well, each cell with its own picture.
        for (int pattern = 15; pattern <= 16; pattern++) {
            manager().prepareLayout(pattern);
            manager().applyLayout();
            assertCellsCoverCanvas(manager());
            // Changing the pattern keeps every picture in place, so cell i still shows COLOURS[i].
            for (int i = 0; i < 9; i++) {
                assertEquals(COLOURS[i], pictureOf(manager().containers.get(i)));
            }
        }
    }

    @Test
    public void layoutPanelRelaysTheCollage() throws Exception {
        PhotoEditorActivity editor = openCollage(4);
        editor.masterTools.btnLayout.performClick();
        // The panel is ready when its first row holds three thumbnails.
        waitFor(() -> editor.layoutList.listLayout.getChildCount() > 0
                && ((ViewGroup) editor.layoutList.listLayout.getChildAt(0)).getChildCount() == 3);
        CollageItemContainer second = manager().containers.get(1);
        float before = second.getY();
        // Thumbnail 2 of four pictures: two rows of two.
        ((ViewGroup) editor.layoutList.listLayout.getChildAt(0)).getChildAt(1).performClick();
        // The click changes the pattern asynchronously, so the test waits for the manager to reach
        // pattern 2.
        waitFor(() -> manager().pattern == 2);
        assertEquals(1, manager().containers.get(1).getItemCollage().getIndex());
        assertTrue(manager().containers.get(2).getY() > before + manager().canvasHeight / 3f);
        assertEquals(Color.BLUE, pictureOf(manager().containers.get(1)));
    }

    @Test
    public void aLayoutPanelWithoutLayoutsStillOpens() throws Exception {
        PhotoEditorActivity editor = openCollage(4);
        // The panel is replaced by one built with zero layouts. Opening it must still show the
        // panel once its loading view is gone.
        editor.layoutList = new ListLayout(editor, editor.mainView, 0);
        waitFor(() -> editor.layoutList.loadingListLayout.getVisibility() == View.GONE);
        editor.masterTools.btnLayout.performClick();
        waitFor(() -> editor.layoutList.layoutListLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, editor.layoutList.layoutListLayout.getVisibility());
    }

    @Test
    public void patternThreeAndSixteenGiveWholeLayouts() {
        // Pattern 3 on a tall frame: the bottom row's two cells split the inner width.
        List<Cell> three = new PatternGridLayout(400, 800).getPatternPaths(3);
        // On a 400 x 800 frame, cell 7 is 150 wide. Cell 8 starts where cell 7 ends and reaches
        // the right edge at 400.
        assertEquals(150f, three.get(7).getWidth(), 0.01f);
        assertEquals(400f, three.get(8).getX() + three.get(8).getWidth(), 0.01f);
        assertEquals(three.get(8).getX(), three.get(7).getX() + three.get(7).getWidth(), 0.01f);

        // Pattern 16 holds each of the nine cells once, cell 3 the right-hand block.
        List<Cell> sixteen = new PatternGridLayout(600, 1200).getPatternPaths(16);
        Set<Integer> indices = new HashSet<>();
        for (Cell cell : sixteen) {
            indices.add(cell.getIndex());
        }
        assertEquals(9, sixteen.size());
        assertEquals(9, indices.size());
        Cell three16 = sixteen.get(3);
        assertEquals(3, three16.getIndex());
        assertEquals(PathType.PATH_9_34, three16.getPathType());
        // Cell 3 of pattern 16 starts at x 300, half of the 600 width.
        assertEquals(300f, three16.getX(), 0.01f);
    }

    @Test
    public void cornerSpaceAndSizeChangeTheSavedCollage() throws Exception {
        PhotoEditorActivity editor = openCollage(2);
        // Space 0 comes first, so the seam between the two cells has no gap.
        editor.borderLayout.seekBarSpaceBorder.setProgress(0);
        Bitmap plain = save(editor);
        // The seam between the two cells, and a cell's corner, show pictures.
        assertNear(Color.RED, plain.getPixel(plain.getWidth() / 2 - 2, plain.getHeight() / 2));
        assertNear(Color.RED, plain.getPixel(2, 2));

        // This sets the maximum space and the maximum corner rounding. The idle lets the layout
        // pass run before saving.
        editor.borderLayout.seekBarSpaceBorder.setProgress(100);
        editor.borderLayout.seekBarCornerBorder.setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap framed = save(editor);
        // Now the seam and the rounded corner show the white background.
        assertNear(Color.WHITE, framed.getPixel(framed.getWidth() / 2 - 2, framed.getHeight() / 2));
        // A tenth of the way in from the corner lies in the cut-off area of the rounded corner, so
        // it shows the background.
        assertNear(Color.WHITE, framed.getPixel(framed.getWidth() / 10, framed.getHeight() / 10));
        assertNear(Color.RED, framed.getPixel(framed.getWidth() / 4, framed.getHeight() / 2));

        editor.borderLayout.seekBarSizeBorder.setProgress(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Size 50 scales the manager view to 0.5.
        assertEquals(0.5f, manager().getScaleX(), 0.001f);
        Bitmap small = save(editor);
        // At half size the cells span the middle half of the width, a quarter to three quarters.
        // So one fifth across is background, and two fifths across is the red left cell.
        assertNear(Color.WHITE, small.getPixel(small.getWidth() / 5, small.getHeight() / 2));
        assertNear(Color.RED, small.getPixel(small.getWidth() * 2 / 5, small.getHeight() / 2));
    }

    @Test
    public void spaceSliderReachesTheCollageMaximum() throws Exception {
        PhotoEditorActivity editor = openCollage(3);
        // The slider's maximum follows getMaxProgressSpace, and a progress of 150 becomes the
        // space unchanged. The size slider always runs from 0 to 100.
        assertEquals(manager().getMaxProgressSpace(), editor.borderLayout.seekBarSpaceBorder.getMax());
        editor.borderLayout.seekBarSpaceBorder.setProgress(150);
        assertEquals(150, manager().getSpace());
        assertEquals(100, editor.borderLayout.seekBarSizeBorder.getMax());
    }

    @Test
    public void backgroundFromColourBlurredPhotoAndServerImage() throws Exception {
        PhotoEditorActivity editor = openCollage(2);
        editor.masterTools.btnColor.performClick();
        RecyclerView colours = editor.backgroundList.mListColor;
        waitFor(() -> colours.getChildCount() > 2);
        // Entry 2 sets a plain ColorDrawable in COLORS[2] as the collage background.
        colours.getChildAt(2).findViewById(R.id.view_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int expected = Color.parseColor(unnamed.StringConstants.COLORS[2]);
        assertEquals(expected, ((ColorDrawable) PhotoEditorActivity.collageBackgroundLayout.getBackground()).getColor());
        // Cell 0 opens the colour picker, which starts from black.
        colours.getChildAt(0).findViewById(R.id.view_color).performClick();
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        picker.okButton.performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) PhotoEditorActivity.collageBackgroundLayout.getBackground()).getColor());

        // The header of the images list blurs a picked photo into the background.
        RecyclerView images = editor.backgroundList.mListBkg;
        waitFor(() -> images.getChildCount() > 1);
        // Entry 0 of the images list starts the picker. The 80 x 80 blue photo comes back blurred,
        // as wide as ScreenSize.size and still blue in the middle.
        images.getChildAt(0).findViewById(R.id.image_background).performClick();
        pickResult(editor, nextPick(editor), writePicture("sky.png", 80, 80, Color.BLUE));
        waitFor(() -> PhotoEditorActivity.collageBackgroundLayout.getBackground() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) PhotoEditorActivity.collageBackgroundLayout.getBackground()).getBitmap();
        assertEquals(ScreenSize.size, blurred.getWidth());
        assertNear(Color.BLUE, blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));

        // A server background is downloaded and tiled.
        images.getChildAt(1).findViewById(R.id.image_background).performClick();
        // The download is done once the background is a bitmap that repeats along x.
        waitFor(() -> PhotoEditorActivity.collageBackgroundLayout.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) PhotoEditorActivity.collageBackgroundLayout.getBackground()).getTileModeX() == Shader.TileMode.REPEAT);
    }

    @Test
    public void selectedCellIsTurnedAndReplacedThroughThePicker() throws Exception {
        PhotoEditorActivity editor = openCollage(2);
        ManagerCollage manager = manager();
        CollageItemContainer second = manager.containers.get(1);
        // The tap is in the manager's coordinates, 10 px inside the second cell's top-left corner.
        tap(manager, second.getX() + 10, second.getY() + 10);
        assertSame(second, manager.selectedContainer);
        // Selecting a cell shows its dark mask and opens the bottom tools.
        assertEquals(View.VISIBLE, second.maskBlack.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomTools.layoutTools.getVisibility());

        tap(editor.bottomTools.btnFlipH, 5, 5);
        // A horizontal flip is stored as flipX = -1 on the cell's image view.
        assertEquals(-1, second.getImageViewCollage().flipX);

        // Change photo opens the picker, and the picked picture replaces only the selected cell.
        tap(editor.bottomTools.btnChangePhoto, 5, 5);
        pickResult(editor, nextPick(editor), writePicture("new.png", 60, 60, Color.CYAN));
        assertEquals(Color.CYAN, pictureOf(second));
        assertEquals(Color.RED, pictureOf(manager.containers.get(0)));
    }

    @Test
    public void savedCollageHoldsCellsBackgroundAndSticker() throws Exception {
        PhotoEditorActivity editor = openCollage(2);
        editor.applyBackgroundColor(Color.BLACK);
        editor.borderLayout.seekBarSpaceBorder.setProgress(100);
        File sticker = writePicture("sticker.png", 40, 40, Color.MAGENTA);
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_STICKER_PATH", sticker.getAbsolutePath());
        // Request code 109 with BUNDLE_KEY_STICKER_PATH is delivered straight to onActivityResult,
        // adding the sticker.
        editor.onActivityResult(109, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = save(editor);
        assertEquals(ScreenSize.size, saved.getWidth());
        // A fifth of the way down, the left and right quarters show the two cells, and the middle
        // of that row is the black gap that space 100 opens. The centre shows the magenta sticker.
        assertNear(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 5));
        assertNear(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 5));
        assertNear(Color.BLACK, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 5));
        assertNear(Color.MAGENTA, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }

    // ------------------------------------------------------------------ frame mode

    @Test
    public void frameSetsTheCanvasAndItsDefineGivesEmptyCells() throws Exception {
        PhotoEditorActivity editor = openFrame(3);
        Bitmap frame = ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap();
        assertEquals(300, frame.getWidth());
        // 300 x 400 fitted to the width unless the frame view is lower.
        int height = Math.min(ScreenSize.size * 4 / 3, PhotoEditorActivity.frameView.getHeightFrameView());
        assertEquals(height, (int) manager().canvasHeight);
        assertEquals(height, PhotoEditorActivity.zoomLayout.getLayoutParams().height);
        // Frame 3's Define: four cells, two rows of two.
        assertEquals(4, manager().containers.size());
        for (CollageItemContainer cell : manager().containers) {
            // Each empty frame cell shows an add-photo icon.
            assertEquals(View.VISIBLE, cell.iconAddPhoto.getVisibility());
        }
        assertCellsCoverCanvas(manager());
    }

    @Test
    public void pictureGoesIntoTheTappedCellAndIsDragged() throws Exception {
        PhotoEditorActivity editor = openFrame(1);
        CollageItemContainer cell = manager().containers.get(1);
        // A tap on an empty cell opens the picker for that cell.
        tap(cell, 10, 10);
        pickResult(editor, nextPick(editor), writePicture("face.png", 90, 120, Color.YELLOW));
        assertEquals(Color.YELLOW, pictureOf(cell));
        // Filling a cell removes its icon, while the other cells keep theirs.
        assertNull(cell.iconAddPhoto);
        assertNotNull(manager().containers.get(0).iconAddPhoto);

        long now = SystemClock.uptimeMillis();
        float x = cell.getImageViewCollage().getTranslationX();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 50, 20, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 50, 20, 0));
        // A 30 px drag along x moves the picture's translation by 30, within half a pixel.
        assertEquals(x + 30, cell.getImageViewCollage().getTranslationX(), 0.5f);
    }

    @Test
    public void frameChosenInThePanelChangesFrameAndCells() throws Exception {
        PhotoEditorActivity editor = openFrame(0);
        assertEquals(1, manager().containers.size());
        final Bitmap before = ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap();
        editor.masterTools.btnFrame.performClick();
        final RecyclerView list = editor.frameList.recyclerViewListFrame;
        waitFor(() -> list.getChildCount() > 2);
        // Adapter position 2 picks frame 2. The wait then detects the new frame bitmap by
        // identity.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_thumb_frame).performClick();
        waitFor(() -> ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap() != before);
        // Frame 2's own Define: two cells in pattern 2, one above the other.
        assertEquals(2, manager().containers.size());
        assertEquals(2, manager().pattern);
        assertTrue(manager().containers.get(1).getY() > 0);
        // The editor's frame selection now records position 2.
        assertEquals(2, editor.frameSelection.getPhotoFramePosition());
    }

    @Test
    public void shakeChangesTheFrameOnce() throws Exception {
        PhotoEditorActivity editor = openFrame(0);
        Bitmap before = ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap();
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        // Five readings go along y, from resting gravity at 9.8 up to 45. The assertions below
        // expect exactly one frame change and one toast.
        for (float g : new float[]{9.8f, 30f, 35f, 40f, 45f}) {
            SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[]{0, g, 0}).build();
            shadow.sendSensorEventToListeners(event);
        }
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The extra 500 ms give any further change time to show before the toast count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("Frames changed by shaking", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotSame(before, ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap());
        // The canvas height follows the zoom layout's new height after the frame changes.
        assertEquals(PhotoEditorActivity.zoomLayout.getLayoutParams().height, (int) manager().canvasHeight);
        // The service needs its frames: a killed one is not restarted without its intent.
        Intent service = new Intent(app(), ShakeService_Frames.class).putExtra("BUNDLE_KEY_FRAME_SELECTED", category());
        assertEquals(Service.START_NOT_STICKY, Robolectric.buildService(ShakeService_Frames.class, service).create().get().onStartCommand(service, 0, 2));
    }

    @Test
    public void shakerInfoShowsForPhotoFramesAndCloses() throws Exception {
        // DETAILS_NAME is set to Photo Frames before opening, and the shaker info popup is then
        // expected to show.
        PreferenceUtils.putString("DETAILS_NAME", "Photo Frames");
        openFrame(0);
        Dialog dialog = null;
        // The popup is picked out from the shown dialogs by its close button. If several have one,
        // the last is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.image_close_popup) != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.image_close_popup).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedFrameHoldsFramePicturesAndSticker() throws Exception {
        PhotoEditorActivity editor = openFrame(1);
        for (int i = 0; i < 2; i++) {
            // Each of frame 1's two cells is filled through its own round trip to the picker.
            tap(manager().containers.get(i), 10, 10);
            pickResult(editor, nextPick(editor), writePicture("p" + i + ".png", 100, 100, COLOURS[i]));
        }
        File sticker = writePicture("sticker.png", 30, 30, Color.MAGENTA);
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_STICKER_PATH", sticker.getAbsolutePath());
        editor.onActivityResult(109, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = save(editor);
        // The saved picture is as tall as the canvas. (2, 2) lies in the frame's green border.
        assertEquals((int) manager().canvasHeight, saved.getHeight());
        assertNear(Color.rgb(19, 136, 8), saved.getPixel(2, 2));
        // Two cells side by side under the frame's window, the sticker in the middle.
        assertNear(Color.RED, saved.getPixel(saved.getWidth() / 4, saved.getHeight() / 5));
        assertNear(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 5));
        assertNear(Color.MAGENTA, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
