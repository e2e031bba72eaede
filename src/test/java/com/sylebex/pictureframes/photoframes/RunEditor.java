/*
 * Drives the photo editor end to end under Robolectric, from a fake device storage and MediaStore
 * seeded with three generated JPEGs and one earlier creation. It walks the menu, picker, editor,
 * blur, crop, effects, save, share, the My Creations gallery with a delete, and a second portrait
 * edit, checking each hand-off intent and the saved bitmaps' aspect ratios. Activities are built
 * one at a time and linked by hand: each started intent is taken from the starting activity's
 * shadow, and each result is handed back with receiveResult. One counter numbers every screenshot,
 * so the PNG names sort in the order the screens were reached.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.BlurActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.CropActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.FilterEffectsActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoDetailActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoGalleryActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.GalleryAdapterAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import unnamed.StringConstants;

import static com.sylebex.pictureframes.photoframes.EditorJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo editor run as a user makes it (issues 4, 6, 10, 11): from the menu's Photo Editor
 * button through the picker, the editor's tools and the save, to My Creations and back. A PNG of
 * each screen goes under target/screens/editor. Not part of the test run: mvn test -Dtest=RunEditor.
 */
@RunWith(RobolectricTestRunner.class)
public class RunEditor {
    /**
     * The Robolectric application, used to grant permissions and to reach the ActivityManager
     * whose reported OpenGL ES version is set before the effects screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Relative to the working directory, so the PNGs land under the build's target folder.
     */
    private final File dir = new File("target/screens/editor");
    /**
     * Incremented before each use, so the first screenshot is numbered 01.
     */
    private int shot;

    @Test
    public void photoEditorFromTheMenuToMyCreations() throws Exception {
        backend.BackendServer.start();
        // Granted before any activity is built, so every screen below finds both storage
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // StringConstants keeps the storage folder it first saw; the device keeps it too.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StringConstants.ROOT_DIR));
        PickerJobsTest.resetFileProvider();
        dir.mkdirs();
        // The device's pictures: two albums in MediaStore, and one earlier creation in My Creations.
        Robolectric.buildContentProvider(PickerJobsTest.MediaProvider.class).create(MediaStore.AUTHORITY);
        // The Camera pictures are 600x400 (3:2 landscape) and the Holidays one is 400x600 (2:3
        // portrait); the aspect checks of 1.5 and 2/3 further down rest on these sizes.
        picture("Camera", "IMG_0001.jpg", Color.rgb(120, 190, 255), 600, 400);
        picture("Camera", "IMG_0002.jpg", Color.rgb(255, 170, 120), 600, 400);
        picture("Holidays", "beach.jpg", Color.rgb(90, 210, 230), 400, 600);
        new File(StringConstants.savePath).mkdirs();
        // Kept so the gallery checks can require it to stay last, behind both creations made in
        // this run.
        File earlier = GalleryJobsTest.save(1000);

        // Menu -> Photo Editor -> the picker: albums, then the Camera album's photos, one tapped.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shot(menu, "menu");
        // The intent the menu started for its result; the same object is passed back to
        // receiveResult so the menu matches the answer to its request.
        Intent pick = PickerJobsTest.menuPick(menu, R.id.btnPhotoEditor);
        final PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick).setup().get();
        // The album list is filled after setup returns, so the albums screenshot waits for the
        // adapter.
        waitFor(() -> picker.albumAdapter != null);
        shot(picker, "albums");
        PickerJobsTest.openAlbum(picker, 0);
        assertEquals("Camera", picker.titleText.getText().toString());
        shot(picker, "album-photos");
        PickerJobsTest.tapCell(picker.folderGrid, 0);
        // Read before the result reaches the menu, so the editor's intent can be compared with
        // exactly what the picker returned.
        String picked = shadowOf(picker).getResultIntent().getStringExtra("KEY_PATH_IMAGE_RESULT");
        // Delivers the picker's result as the system would; the menu then starts the editor, which
        // is read as the next started activity.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The editor opens on the picked picture.
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(picked, open.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        final PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
        // The picture is set on the image view after setup, so the size checks wait for its
        // drawable.
        waitFor(() -> editor.photoMain.getDrawable() != null);
        // Fitted to the screen as a 3:2 landscape picture.
        final int width = editor.editorBitmap.getWidth(), height = editor.editorBitmap.getHeight();
        // 600/400 = 1.5; the 0.02 tolerance absorbs rounding when the picture is scaled to fit the
        // screen.
        assertEquals(1.5f, (float) width / height, 0.02f);
        editor.photoTutZoom.performClick();
        shot(editor, "editor");

        // Rotate a quarter turn from the bottom tools, then a filter overlay.
        EditorJobsTest.press(PhotoEditorActivity.zoomLayout, 0);
        EditorJobsTest.press(editor.bottomTools.btnRotate360, 0);
        // A quarter turn swaps the sides: the width becomes the height captured earlier and the
        // height becomes the width, e.g. W x H becomes H x W.
        waitFor(() -> editor.editorBitmap.getWidth() == height && editor.editorBitmap.getHeight() == width);
        EditorJobsTest.press(editor.bottomTools.toolsApply, 0);
        shot(editor, "rotated");
        EditorJobsTest.chooseFilter(editor, 2);
        editor.filterList.filterApply.performClick();
        // The filter list hides itself once the overlay is applied, which is the signal that the
        // apply step has finished.
        waitFor(() -> editor.filterList.layoutListFilter.getVisibility() == View.GONE);
        shot(editor, "filter-overlay");
        // Saved whole: the turned picture at its own aspect.
        File rotated = new File(RunApp.saveFromEditor(editor).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        Bitmap rotatedWritten = BitmapFactory.decodeFile(rotated.getPath());
        // The saved file keeps the turned aspect, height / width, which is 2/3 for the 3:2 source.
        assertEquals((float) height / width, (float) rotatedWritten.getWidth() / rotatedWritten.getHeight(), 0.02f);

        // Blur with a border, back in the editor.
        ShadowActivity.IntentForResult toBlur = tool(editor, editor.masterTools.btnBlur);
        final BlurActivity blur = Robolectric.buildActivity(BlurActivity.class, toBlur.intent).setup().get();
        waitFor(() -> blur.blurPhoto.getDrawable() != null);
        // Captured by reference, so the wait below ends only when level 3 has put a different
        // drawable on the view.
        final Object levelOne = blur.blurPhoto.getDrawable();
        blur.findViewById(R.id.btn_blur_3).performClick();
        waitFor(() -> blur.blurPhoto.getDrawable() != levelOne);
        blur.findViewById(R.id.btn_border_1).performClick();
        shot(blur, "blur");
        blur.findViewById(R.id.btn_blur_apply).performClick();
        waitFor(blur::isFinishing);
        // The width of the file the blur screen wrote must show up as the editor's bitmap width,
        // proving the editor loaded that file.
        final int blurWidth = BitmapFactory.decodeFile(result(editor, blur, toBlur, "BUNDLE_KEY_PATH_FILE_BLUR")).getWidth();
        waitFor(() -> editor.editorBitmap.getWidth() == blurWidth);
        shot(editor, "blur-result");

        // Crop to 1:1, back in the editor.
        ShadowActivity.IntentForResult toCrop = tool(editor, editor.masterTools.btnCrop);
        final CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
        // Waits until the single ratio row holds all 13 ratio buttons; the first of them is the
        // 1:1 ratio pressed next.
        waitFor(() -> crop.listRatio.getChildCount() == 1 && BlurCropEffectsJobsTest.ratios(crop).getChildCount() == 13);
        BlurCropEffectsJobsTest.ratios(crop).getChildAt(0).performClick();
        waitFor(() -> CropActivity.getCropOptions(crop).aspectRatioEnabled);
        shot(crop, "crop");
        crop.cropApply.performClick();
        waitFor(crop::isFinishing);
        result(editor, crop, toCrop, "BUNDLE_KEY_PATH_FILE_CROP");
        // A 1:1 crop leaves a square bitmap in the editor.
        waitFor(() -> editor.editorBitmap.getWidth() == editor.editorBitmap.getHeight());
        shot(editor, "crop-result");

        // Effects: a tile sets its filter on GPUImage, which cannot render on this host, so Cancel.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // Android packs the OpenGL ES version with the major number in the upper 16 bits, so
        // 0x20000 reports ES 2.0 to the effects screen built below.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        ShadowActivity.IntentForResult toEffects = tool(editor, editor.masterTools.btnEffect);
        final FilterEffectsActivity effects = Robolectric.buildActivity(FilterEffectsActivity.class, toEffects.intent).setup().get();
        // All 18 effect tiles must be in the list before tile 0 is tapped.
        waitFor(() -> effects.linearListEffects.getChildCount() == 18);
        BlurCropEffectsJobsTest.tile(effects, 0).performClick();
        assertTrue(effects.gpuImage.getFilter() instanceof GPUImageContrastFilter);
        shot(effects, "effects");
        // Cancel must leave the editor's bitmap unchanged, so the bitmap held before the result is
        // handed back is compared with the one held after.
        Bitmap beforeEffects = editor.editorBitmap;
        effects.imageCancel.performClick();
        assertTrue(effects.isFinishing());
        shadowOf(editor).receiveResult(toEffects.intent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
        // Runs the main-looper work posted while the editor handles the result, before the bitmap
        // is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(beforeEffects, editor.editorBitmap);

        // Save: the file is written and the saved-photo screen opens on it.
        Intent savedIntent = RunApp.saveFromEditor(editor);
        File saved = new File(savedIntent.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The second save comes after the 1:1 crop, so the written file is square.
        assertEquals(written.getWidth(), written.getHeight());
        final SavedPhotoActivity savedScreen = Robolectric.buildActivity(SavedPhotoActivity.class, savedIntent).setup().get();
        // The image view is looked up and null-checked before its drawable is read, since the
        // picture arrives after setup.
        waitFor(() -> savedScreen.findViewById(R.id.image_photo_saved) != null
                && ((android.widget.ImageView) savedScreen.findViewById(R.id.image_photo_saved)).getDrawable() != null);
        shot(savedScreen, "saved");

        // Share through the chooser, then Home and the menu's My Creations.
        savedScreen.findViewById(R.id.btnShareMessageMore).performClick();
        Intent chooser = shadowOf(savedScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        savedScreen.findViewById(R.id.btnHome).performClick();
        // Home only starts a new MenuActivity; the menu built at the start is reused below for My
        // Creations.
        assertEquals(MenuActivity.class.getName(), shadowOf(savedScreen).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.creation).performClick();
        // The gallery is not started at once, so three seconds of main-looper time are run before
        // its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toGallery = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoGalleryActivity.class.getName(), toGallery.getComponent().getClassName());
        // The controller is kept so the gallery can be stopped while the viewer covers it and
        // restarted after the delete.
        final ActivityController<PhotoGalleryActivity> galleryController = Robolectric.buildActivity(PhotoGalleryActivity.class, toGallery).setup();
        final PhotoGalleryActivity gallery = galleryController.get();
        waitFor(() -> gallery.adapter != null);
        // Newest first: this run's final save, then the rotated save, then the earlier creation.
        assertEquals(Arrays.asList(saved, rotated, earlier), gallery.photoFiles);
        thumbnails(gallery, 3);
        shot(gallery, "gallery");

        // Open the new picture in the viewer and delete it: the gallery comes back without it.
        Intent toViewer = GalleryJobsTest.tapPicture(gallery, 0);
        assertEquals(saved.getAbsolutePath(), toViewer.getStringExtra("IMAGE_SELECTED"));
        PhotoDetailActivity viewer = Robolectric.buildActivity(PhotoDetailActivity.class, toViewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped as it would be under the viewer, so restart below takes the path a returning
        // user takes.
        galleryController.pause().stop();
        shot(viewer, "viewer");
        viewer.findViewById(R.id.image_delete_photo).performClick();
        // The confirmation dialog's yes button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(saved.exists());
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        // Captured by reference; the wait below ends when the restarted gallery has built a new
        // adapter.
        final Object before = gallery.adapter;
        galleryController.restart().start().resume();
        waitFor(() -> gallery.adapter != before);
        // The deleted file is gone from the list and the other two keep their order.
        assertEquals(Arrays.asList(rotated, earlier), gallery.photoFiles);
        thumbnails(gallery, 2);
        shot(gallery, "gallery-after-delete");

        // Menu -> Photo Editor again, with the portrait picture of the Holidays album: shown and saved whole.
        Intent pickPortrait = PickerJobsTest.menuPick(menu, R.id.btnPhotoEditor);
        final PickImageExtendsActivity portraitPicker = Robolectric.buildActivity(PickImageExtendsActivity.class, pickPortrait).setup().get();
        waitFor(() -> portraitPicker.albumAdapter != null);
        // Looked up by name, since only the Camera album's position (0) is checked.
        PickerJobsTest.openAlbum(portraitPicker, PickerJobsTest.indexOf(portraitPicker, "Holidays"));
        PickerJobsTest.tapCell(portraitPicker.folderGrid, 0);
        shadowOf(menu).receiveResult(pickPortrait, Activity.RESULT_OK, shadowOf(portraitPicker).getResultIntent());
        final PhotoEditorActivity portrait = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        waitFor(() -> portrait.photoMain.getDrawable() != null);
        portrait.photoTutZoom.performClick();
        shot(portrait, "portrait");
        Bitmap portraitWritten = BitmapFactory.decodeFile(RunApp.saveFromEditor(portrait).getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        // 400/600 = 2/3, so the portrait picture is saved whole.
        assertEquals(2f / 3, (float) portraitWritten.getWidth() / portraitWritten.getHeight(), 0.02f);
    }

    /** A photo on the device, sky over ground with a sun and a house, and its MediaStore row. */
    private static void picture(String album, String name, int sky, int width, int height) throws Exception {
        // DCIM/<album>/<name> under the external storage directory set at the start of the test.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Lets the drawing below use a 600x400 space whatever the size; for 400x600, x is scaled
        // by about 0.67 and y by 1.5.
        canvas.scale(width / 600f, height / 400f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(sky);
        paint.setColor(Color.rgb(60, 160, 60));
        // Ground covers the lower 140 of 400 units, under the sky color drawn first.
        canvas.drawRect(0, 260, 600, 400, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(110, 100, 55, paint);
        paint.setColor(Color.rgb(200, 40, 40));
        canvas.drawRect(360, 180, 520, 300, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as a JPEG at quality 95; the try block closes the stream even if compress
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Registers the file with the fake MediaStore provider so the picker lists it under its
        // album.
        PickerJobsTest.addRow(file);
    }

    /** Waits until the gallery's grid shows count pictures. */
    private static void thumbnails(final PhotoGalleryActivity gallery, final int count) throws InterruptedException {
        waitFor(() -> {
            // Nothing lays the grid out in this host, so it is measured and laid out at 1080x1920
            // on every check, creating the child views that are counted.
            gallery.gridPhoto.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            gallery.gridPhoto.layout(0, 0, 1080, 1920);
            int shown = 0;
            for (int i = 0; i < gallery.gridPhoto.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = gallery.gridPhoto.getChildViewHolder(gallery.gridPhoto.getChildAt(i));
                // Counts only cells whose image already has a drawable, so cells still loading are
                // not counted.
                if (((GalleryAdapterAdapter_RecycleView.ViewHolder) holder).imgPhoto.getDrawable() != null) shown++;
            }
            // Requires exactly count, so an extra thumbnail also keeps waiting.
            return shown == count;
        });
    }

    /** Taps an editor tool and returns the screen it starts for its result. */
    private static ShadowActivity.IntentForResult tool(final Activity editor, View button) throws InterruptedException {
        // Cleared so the peek below can only see the start made by this click.
        shadowOf(editor).clearNextStartedActivities();
        button.performClick();
        // The tool screen may start after the click returns, so the start is peeked until present
        // before it is taken.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Hands a tool screen's result to the editor as the system would; returns the picture's path. */
    private static String result(Activity editor, Activity tool, ShadowActivity.IntentForResult started, String key) {
        // The tool must have finished with RESULT_OK; the editor then receives that code with the
        // tool's own result data.
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        Intent data = shadowOf(tool).getResultIntent();
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, data);
        // The key names the extra in which that tool returns its picture path.
        return data.getStringExtra(key);
    }

    private void shot(Activity activity, String what) throws Exception {
        // Runs pending main-looper work first, so the screen is drawn in its current state.
        shadowOf(Looper.getMainLooper()).idle();
        // Names like 03-album-photos.png, from the counter and the screen's label.
        RunApp.save(activity, new File(dir, String.format("%02d-%s.png", ++shot, what)));
    }
}
