/*
 * Drives the Photo Frames flow under Robolectric and saves a PNG of each screen. openCategories
 * takes a test from the menu to the loaded categories screen; each test then picks a category and
 * a frame, builds the editor from the intent the chooser started, and checks its cells and frame
 * panel. The longer test also answers the storage request, fills both cells through the picker,
 * changes the frame from the panel and by simulated accelerometer jolts, and saves. The shake
 * service is built by hand from the intent the editor started. Collage state is read from
 * PhotoEditorActivity's static collageManager and frameView.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ShakeModel.ShakeService_Frames;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.ListPhotoFramesAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.collage.customview.CollageItemContainer;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.EditorType;

import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo Frames as a user runs it (issues 5 and 8): menu, category, frame, a picture in each cell,
 * another frame from the panel and by a shake, save. PNGs under target/screens/frames.
 * Not part of the test run: mvn test -Dtest=RunFrames.
 */
@RunWith(RobolectricTestRunner.class)
public class RunFrames {
    /**
     * Not final, so a test can send its screenshots to another folder before the first shot.
     */
    private File dir = new File("target/screens/frames");
    /**
     * Not reset by openCategories, so the two passes of nineFrameCategory keep numbering on and do
     * not overwrite each other's PNGs.
     */
    private int screen;

    /** Menu, then Photo Frames: the bounce ends, then the categories screen opens for a result. */
    private PhotoFrameActivity openCategories() throws Exception {
        backend.BackendServer.start();
        dir.mkdirs();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        settle();
        shot(menu, "menu");
        menu.findViewById(R.id.start).performClick();
        // Three seconds of main-looper time let the menu's bounce finish, after which the
        // categories screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult frames = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(PhotoFrameActivity.class.getName(), frames.intent.getComponent().getClassName());
        // The same start stays in the plain list too; cleared, so the editor's start is the next one.
        shadowOf(menu).clearNextStartedActivities();
        // Built from the intent the menu started, as the system would do.
        PhotoFrameActivity chooser = Robolectric.buildActivity(PhotoFrameActivity.class, frames.intent).setup().get();
        // The categories' page exists once the catalogue has arrived.
        waitFor(() -> chooser.findViewById(R.id.list_frame_category) != null
                && ((RecyclerView) chooser.findViewById(R.id.list_frame_category)).getChildCount() > 0);
        settle();
        shot(chooser, "categories");
        return chooser;
    }

    /** Issue 15: the nine-frame category; its 7th and its last frame open with their own cells, the panel lists every frame. */
    @Test
    public void nineFrameCategory() throws Exception {
        // Set before openCategories, so every screenshot of this test goes to its own folder.
        dir = new File("target/screens/frames-nine");
        // Granted up front, so tapping a frame opens the editor without the storage request that
        // the other test answers by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int[] frame : new int[][]{{7, 8}, {9, 9}}) {   // grid position ("Ad" at 6) and the cells of its Define
            PhotoFrameActivity chooser = openCategories();
            ((RecyclerView) chooser.findViewById(R.id.list_frame_category)).findViewHolderForAdapterPosition(1).itemView.performClick();
            RecyclerView grid = chooser.findViewById(R.id.grid_photo_Frames);
            waitFor(() -> grid.getChildCount() > 1);
            assertEquals("Flowers", chooser.textTitle.getText().toString());
            settle();
            shot(chooser, "frames-grid");
            // A RecyclerView has no view holder for a position that is off screen, so the grid is
            // scrolled there and the holder is awaited first.
            grid.scrollToPosition(frame[0]);
            waitFor(() -> grid.findViewHolderForAdapterPosition(frame[0]) != null);
            ((ListPhotoFramesAdapter_RecycleView.ViewHolder) grid.findViewHolderForAdapterPosition(frame[0])).imgPhotoFrame.performClick();
            waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
            Intent editorIntent = shadowOf(chooser).getNextStartedActivity();
            assertEquals(EditorType.PHOTO_FRAME, editorIntent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
            PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup().get();
            // Waits until the collage holds the number of cells expected for this frame, e.g. 8
            // for grid position 7.
            waitFor(() -> PhotoEditorActivity.collageManager.containers.size() == frame[1] && editor.frameList != null);
            editor.masterTools.btnFrame.performClick();
            // The frame panel must hold 10 items for this category.
            assertEquals(10, editor.frameList.recyclerViewListFrame.getAdapter().getItemCount());
            settle();
            shot(editor, "frame-" + frame[0] + "-with-panel");
        }
    }

    @Test
    public void photoFramesFromTheMenuToTheSavedPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PhotoFrameActivity chooser = openCategories();
        RecyclerView categories = chooser.findViewById(R.id.list_frame_category);

        // Category position 0 is titled Independence Day, checked below.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView grid = chooser.findViewById(R.id.grid_photo_Frames);
        waitFor(() -> grid.getChildCount() > 1);
        settle();
        assertEquals("Independence Day", chooser.textTitle.getText().toString());
        shot(chooser, "frames-grid");

        // Frame 1; storage is asked for and the user allows it; the frame downloads with progress.
        ((ListPhotoFramesAdapter_RecycleView.ViewHolder) grid.findViewHolderForAdapterPosition(1)).imgPhotoFrame.performClick();
        // Storage is not yet granted in this test, so the tap ends in a permission request with
        // request code 1212.
        assertEquals(1212, shadowOf(chooser).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted first and then the result is delivered as the system would, so
        // any check the chooser makes on the result agrees with the grant.
        chooser.onRequestPermissionsResult(1212, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        // By the time the editor is started, the download's progress dialog shows 100.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        Intent editorIntent = shadowOf(chooser).getNextStartedActivity();
        String framePath = editorIntent.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME");
        // The frame file must exist on disk with the expected name before the editor uses it.
        assertTrue(framePath.endsWith("IndependenceDay1.png") && new File(framePath).isFile());
        assertEquals(EditorType.PHOTO_FRAME, editorIntent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));

        // The editor in frame mode; the system starts its shake service with the frame.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup().get();
        waitFor(() -> shadowOf(editor).peekNextStartedService() != null);
        Intent service = shadowOf(editor).getNextStartedService();
        assertEquals(ShakeService_Frames.class.getName(), service.getComponent().getClassName());
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Added before the service is created, so getDefaultSensor finds an accelerometer both for
        // the service and for the jolts sent later.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Flags 0 and start id 1.
        Robolectric.buildService(ShakeService_Frames.class, service).create().startCommand(0, 1);
        // Two cells and a measured canvas height mean the frame has been laid out in the editor.
        waitFor(() -> editor.bottomTools != null && PhotoEditorActivity.collageManager.containers.size() == 2
                && PhotoEditorActivity.collageManager.canvasHeight > 0);
        assertEquals(framePath, editor.framePath);
        settle();
        shot(editor, "editor-frame");

        // A picture in each cell: tap the cell, pick one picture in the picker.
        Robolectric.buildContentProvider(PickerJobsTest.MediaProvider.class).create(MediaStore.AUTHORITY);
        PickerJobsTest.addPicture("Camera", "rose.png", Color.rgb(200, 40, 60), 0, 2000);
        PickerJobsTest.addPicture("Camera", "sea.png", Color.rgb(30, 90, 200), 0, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Cell i gets the i-th picture of the first album, so the two cells end up with different
        // pictures.
        for (int i = 0; i < 2; i++) {
            CollageItemContainer cell = PhotoEditorActivity.collageManager.containers.get(i);
            tap(cell);
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            // The picker is started for the editor's result with KEY_ACTION set to 1.
            assertEquals(1, pick.intent.getIntExtra("KEY_ACTION", -1));
            PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick.intent).setup().get();
            waitFor(() -> picker.albumAdapter != null);
            PickerJobsTest.openAlbum(picker, 0);
            if (i == 0) {
                settle();
                shot(picker, "picker");
            }
            PickerJobsTest.tapCell(picker.folderGrid, i);
            assertTrue(picker.isFinishing());
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            // A source bitmap in the cell shows that the picker's result reached that cell.
            assertNotNull(cell.getImageViewCollage().getBitmapOrigin());
        }
        settle();
        shot(editor, "pictures-in-cells");

        // Another frame from the frames panel: frame 2, its two cells one above the other.
        Bitmap firstFrame = frameBitmap();
        editor.masterTools.btnFrame.performClick();
        RecyclerView panel = editor.frameList.recyclerViewListFrame;
        waitFor(() -> panel.getChildCount() > 2);
        panel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_thumb_frame).performClick();
        waitFor(() -> frameBitmap() != firstFrame);
        // Frame 2 from the panel sets collage pattern 2 and records position 2 as the selected
        // frame.
        assertEquals(2, PhotoEditorActivity.collageManager.pattern);
        assertEquals(2, editor.frameSelection.getPhotoFramePosition());
        settle();
        shot(editor, "frame-from-panel");

        // A shake, as the accelerometer reports it: still, then sharp jolts. The service picks a
        // frame at random, which may be the one shown, so the user shakes again until it changes.
        Bitmap panelFrame = frameBitmap();
        // Up to ten shakes; the loop stops as soon as the frame view shows a different bitmap.
        for (int attempt = 0; attempt < 10 && frameBitmap() == panelFrame; attempt++) {
            // Cleared so the wait below sees only the toast from this attempt.
            ShadowToast.reset();
            // One reading at rest (9.8 on the y axis), then four sharp readings from 30 to 45.
            for (float g : new float[]{9.8f, 30f, 35f, 40f, 45f}) {
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                        sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, g, 0}).build());
            }
            waitFor(() -> "Frames changed by shaking".equals(ShadowToast.getTextOfLatestToast()));
            // Gives the frame change time to reach the view before the loop condition is checked
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        // Fails only if all ten shakes left the same frame bitmap in place.
        assertNotSame(panelFrame, frameBitmap());
        settle();
        shot(editor, "frame-by-shake");

        // Save: the saved-photo screen opens on the written file.
        Intent saved = RunApp.saveFromEditor(editor);
        // The saved file must exist and be non-empty.
        assertTrue(new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).length() > 0);
        SavedPhotoActivity savedScreen = Robolectric.buildActivity(SavedPhotoActivity.class, saved).setup().get();
        settle();
        shot(savedScreen, "saved");
    }

    private static Bitmap frameBitmap() {
        // Reads the bitmap behind the editor's static frame view; callers compare these by
        // reference to detect a frame change.
        return ((BitmapDrawable) PhotoEditorActivity.frameView.getDrawable()).getBitmap();
    }

    /** A finger's tap on a view. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at (10, 10) in the view's own coordinates, 50 ms apart, delivered straight
        // to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pictures load from the back end and animations end before a screen is drawn. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms real sleep plus 200 ms of main-looper time: about one second of
        // wall clock for loads from the back end and two seconds of looper time for animations.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private void shot(Activity activity, String what) throws Exception {
        // Incremented first, so the first screenshot is 01.
        screen++;
        RunApp.save(activity, new File(dir, String.format("%02d-%s.png", screen, what)));
    }
}
