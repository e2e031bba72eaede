/*
 * Builds collages through the app's own screens under Robolectric at a fixed 360 by 640 dp, xxhdpi
 * configuration, then checks the saved files by pixel colour. Pictures of one solid colour each go
 * into the fake media store from PickerJobsTest. They are picked through the menu and the picker
 * and passed to PhotoEditorActivity, whose static collageManager and stickerView the test then
 * drives through its tool buttons. Each save goes through RunApp.saveFromEditor and decodes the
 * written file, so count and near can find pictures, background, sticker and text by colour. shoot
 * numbers every screenshot, so file names sort in the order the steps ran.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog.DialogInputText;
import com.sylebex.pictureframes.photoframes.collage.ManagerCollage;
import com.sylebex.pictureframes.photoframes.libsticker.StickerActivityLibSticker;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.EditorType;
import unnamed.StickerItem;

import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.near;
import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.pictureOf;
import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A collage as a user makes it (issues 4, 7 and 9): the menu's Collage button, four pictures from
 * two albums, the layout, border and background changed, saved; then a sticker from the picker and
 * a coloured text moved and scaled, saved again. A PNG of each screen under target/screens/collage.
 * Not part of the test run: mvn test -Dtest=RunCollage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunCollage {
    /**
     * Relative to the working directory, so screenshots land in the build's target folder.
     */
    private static final File DIR = new File("target/screens/collage");
    /**
     * One solid colour per picture in the first scenario. near finds each one again in the collage
     * cells and in the saved file.
     */
    private static final int[] COLOURS = {0xFFFFC107, 0xFF4CAF50, 0xFF03A9F4, 0xFFFF9800};
    /**
     * An instance field, and JUnit builds a new instance for each test method, so numbering
     * restarts at 01 in each test.
     */
    private int shot;

    @Test
    public void collageWithStickerAndText() throws Exception {
        // The back end starts, the file provider is reset and the fake media provider is
        // registered under the MediaStore authority, all before any picture is added.
        backend.BackendServer.start();
        DIR.mkdirs();
        PickerJobsTest.resetFileProvider();
        Robolectric.buildContentProvider(PickerJobsTest.MediaProvider.class).create(MediaStore.AUTHORITY);
        // Two albums of two pictures each; the picker lists them by album name.
        PickerJobsTest.addPicture("Holiday", "beach.jpg", COLOURS[0], 0, 4000);
        PickerJobsTest.addPicture("Holiday", "forest.png", COLOURS[1], 0, 3000);
        PickerJobsTest.addPicture("Family", "lake.png", COLOURS[2], 0, 2000);
        PickerJobsTest.addPicture("Family", "sunset.jpg", COLOURS[3], 0, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Menu -> Collage -> the picker: two pictures from each album into the tray, Done.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shoot(menu, "menu");
        // Taps the view with id college and returns the picker intent that tap started.
        Intent pick = PickerJobsTest.menuPick(menu, R.id.college);
        PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick).setup().get();
        // Albums load asynchronously. waitForImages then waits until every album cover has
        // replaced its placeholder.
        waitFor(() -> picker.albumAdapter != null);
        waitForImages(picker.albumGrid, R.id.imageAlbum);
        shoot(picker, "albums");
        List<String> picked = new ArrayList<>();
        for (String album : new String[]{"Holiday", "Family"}) {
            PickerJobsTest.openAlbum(picker, PickerJobsTest.indexOf(picker, album));
            // Taps the first two cells of each album. picked records their paths in the order
            // tapped, and the editor intent must keep that order.
            for (int i = 0; i < 2; i++) {
                PickerJobsTest.tapCell(picker.folderGrid, i);
                picked.add(picker.folders.get(i).getImagePath());
            }
            waitForImages(picker.folderGrid, R.id.imageItem);
            shoot(picker, "album-" + album.toLowerCase() + "-tray");
            // Back returns from the album to the album list, and the tray keeps its picks.
            picker.onBackPressed();
        }
        // The tray must hold four picks across both albums before Done.
        assertEquals(4, picker.layoutListItemSelect.getChildCount());
        picker.findViewById(R.id.btnDone).performClick();
        // The picker's result is passed back to the menu by hand, because activities built
        // separately by Robolectric do not deliver results to each other. The menu then starts the
        // editor.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The editor opens in collage mode with those paths, one cell per picture.
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(EditorType.PHOTO_COLLAGE, open.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(picked, open.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK"));
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, open).setup().get();
        // A static field the editor sets up; it is read once the editor exists.
        ManagerCollage collage = PhotoEditorActivity.collageManager;
        // Cells are created asynchronously, so the test waits for four containers as well as the
        // tool panels.
        waitFor(() -> editor.backgroundList != null && editor.bottomTools != null && collage.containers.size() == 4);
        List<Integer> cellColours = new ArrayList<>();
        // pictureOf reads the colour a cell shows. Cells need not follow pick order, so each
        // colour only has to appear in some cell.
        for (int i = 0; i < 4; i++) {
            cellColours.add(pictureOf(collage.containers.get(i)));
        }
        for (int colour : COLOURS) {
            assertTrue(cellColours.stream().anyMatch(c -> near(c, colour)));
        }
        shoot(editor, "editor-collage");

        // Layout: the second thumbnail (two rows of two).
        editor.masterTools.btnLayout.performClick();
        waitFor(() -> editor.layoutList.listLayout.getChildCount() > 0
                && ((ViewGroup) editor.layoutList.listLayout.getChildAt(0)).getChildCount() == 3);
        ((ViewGroup) editor.layoutList.listLayout.getChildAt(0)).getChildAt(1).performClick();
        // The first row of the layout list holds three thumbnails, and the one at index 1 selects
        // pattern 2.
        waitFor(() -> collage.pattern == 2);
        shoot(editor, "layouts-panel");
        editor.layoutList.layoutApply.performClick();

        // Border: spacing and rounded corners.
        editor.masterTools.btnBorder.performClick();
        // Spacing set to 60 and corner rounding to 80. idle then runs the redraws these changes
        // post, so the screenshot shows them.
        editor.borderLayout.seekBarSpaceBorder.setProgress(60);
        editor.borderLayout.seekBarCornerBorder.setProgress(80);
        shadowOf(Looper.getMainLooper()).idle();
        shoot(editor, "border-panel");
        editor.borderLayout.borderApply.performClick();

        // Background: indigo from the colour strip.
        editor.masterTools.btnColor.performClick();
        RecyclerView colours = editor.backgroundList.mListColor;
        waitFor(() -> colours.getChildCount() > 5);
        // Taps the sixth swatch. Its expected colour is read from the same COLORS table at the
        // same index, so the check follows the table.
        colours.getChildAt(5).findViewById(R.id.view_color).performClick();
        int background = Color.parseColor(unnamed.StringConstants.COLORS[5]);
        shadowOf(Looper.getMainLooper()).idle();
        shoot(editor, "background-panel");
        editor.backgroundList.backgroundApply.performClick();

        // Save: the collage in the saved file, with its pictures and the background between them.
        Bitmap plain = save(editor, "saved-collage");
        for (int colour : COLOURS) {
            // Each picture must cover more than a twentieth of the file; a 1080 by 1080 file, for
            // example, needs over 58320 pixels of each colour.
            assertTrue(count(plain, colour, 0, 0, plain.getWidth(), plain.getHeight()) > plain.getWidth() * plain.getHeight() / 20);
        }
        // The background between cells must cover more than 20 times the width in pixels, as much
        // as twenty full rows.
        assertTrue(count(plain, background, 0, 0, plain.getWidth(), plain.getHeight()) > plain.getWidth() * 20);

        // A sticker from the picker, after the unlock dialog, onto the canvas.
        editor.masterTools.btnSticker.performClick();
        // The sticker button first shows a dialog. getLatestDialog picks it up, and its unlock
        // button starts the sticker picker for a result.
        Dialog unlock = ShadowDialog.getLatestDialog();
        shoot(editor, unlock, "sticker-unlock");
        unlock.findViewById(R.id.button_unlock).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The picker must be started for a result with request code 109, the one the editor checks
        // when the result comes back.
        assertEquals(109, started.requestCode);
        StickerActivityLibSticker stickers = Robolectric.buildActivity(StickerActivityLibSticker.class, started.intent).setup().get();
        // Three tabs and an adapter mean the picker has loaded. waitForImages with id 0 treats
        // each grid child as the image view itself.
        waitFor(() -> stickers.tabs.getChildCount() == 3 && stickers.grid.getAdapter() != null);
        waitForImages(stickers.grid, 0);
        shoot(stickers, "sticker-picker");
        // Clicking the second sticker makes the picker finish with its result.
        stickers.grid.performItemClick(stickers.grid.getChildAt(1), 1, 1);
        waitFor(stickers::isFinishing);
        // The result is passed to the editor by hand, which adds the sticker to the static canvas
        // and makes it the current sticker.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(stickers).getResultIntent());
        StickerView canvas = PhotoEditorActivity.stickerView;
        StickerItem sticker = canvas.getCurrentSticker();
        assertNotNull(sticker);
        // moved to the upper left cell and shrunk by its corner icon
        moveAndScale(canvas, sticker, canvas.getWidth() * 0.25f, canvas.getHeight() * 0.25f, 0.7f);
        shoot(editor, "sticker-on-canvas");

        // A mint-coloured text from the text dialog.
        editor.masterTools.btnText.performClick();
        // The dialog the Text button opened, read from the editor's field.
        DialogInputText text = editor.textDialog;
        assertTrue(text.isShowing());
        text.edtInput.setText("Happy days");
        text.textcolor.performClick();
        // The colour list fills after the text-colour tab opens. The holder at position 4 is
        // tapped, and the preview's colour must then equal color102.
        waitFor(() -> text.color_recycler_view.findViewHolderForAdapterPosition(4) != null);
        text.color_recycler_view.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.color_image_bg).performClick();
        int mint = ContextCompat.getColor(editor, R.color.color102);
        assertEquals(mint, DialogInputText.textPreview.getCurrentTextColor());
        shoot(editor, text, "text-dialog");
        // Apply closes the dialog and puts the text on the canvas as a new current sticker.
        text.findViewById(R.id.inputTextApply).performClick();
        assertFalse(text.isShowing());
        StickerItem words = canvas.getCurrentSticker();
        assertTrue(words != sticker);
        // The text is centred across the width, four fifths of the way down, and enlarged by 1.3.
        moveAndScale(canvas, words, canvas.getWidth() * 0.5f, canvas.getHeight() * 0.8f, 1.3f);
        shoot(editor, "sticker-and-text");

        // Saved again: the sticker's and the text's pixels are in the file, and were not before.
        Bitmap decorated = save(editor, "saved-with-sticker-and-text");
        // Both saves have the same width as the canvas, so a point in canvas coordinates can be
        // used as a pixel index into the saved bitmap.
        assertEquals(plain.getWidth(), decorated.getWidth());
        assertEquals(canvas.getWidth(), decorated.getWidth());
        Bitmap art = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // The colour at the centre of the sticker artwork must appear at the sticker's mapped
        // centre in the new save but not in the plain one.
        int ink = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        PointF centre = sticker.getMappedCenterPoint();
        assertTrue(near(decorated.getPixel((int) centre.x, (int) centre.y), ink));
        assertFalse(near(plain.getPixel((int) centre.x, (int) centre.y), ink));
        // Bound points come in x, y pairs. Indices 0 and 1 are one corner and 6 and 7 the opposite
        // one, so count gets the text's box in whatever order.
        float[] box = words.getMappedBoundPoints();
        int inText = count(decorated, mint, (int) box[0], (int) box[1], (int) box[6], (int) box[7]);
        assertTrue(inText > 100);
        // Mint may occur by chance in the plain save, so it only has to stay under a tenth of the
        // count inside the text box.
        assertTrue(count(plain, mint, (int) box[0], (int) box[1], (int) box[6], (int) box[7]) < inText / 10);
    }

    /** Nine pictures from the menu in layouts 15 and 16 with no spacing: each saved file is all pictures. */
    @Test
    public void nineInLayoutsFifteenAndSixteen() throws Exception {
        // Same setup as the first scenario, with nine pictures in one album and fewer screenshots.
        backend.BackendServer.start();
        PickerJobsTest.resetFileProvider();
        Robolectric.buildContentProvider(PickerJobsTest.MediaProvider.class).create(MediaStore.AUTHORITY);
        // Nine distinct colours, none of them white, so a white pixel in a saved file can only
        // come from background showing through.
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, 0xFFFF8000, 0xFF800080, 0xFF008080};
        for (int i = 0; i < 9; i++) {
            PickerJobsTest.addPicture("Nine", i + ".png", colours[i], 0, 9000 - i * 1000);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent pick = PickerJobsTest.menuPick(menu, R.id.college);
        PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, pick).setup().get();
        waitFor(() -> picker.albumAdapter != null);
        PickerJobsTest.openAlbum(picker, PickerJobsTest.indexOf(picker, "Nine"));
        // All nine cells are tapped, so the editor gets nine paths and creates nine containers.
        for (int i = 0; i < 9; i++) {
            PickerJobsTest.tapCell(picker.folderGrid, i);
        }
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ManagerCollage collage = PhotoEditorActivity.collageManager;
        waitFor(() -> editor.bottomTools != null && collage.containers.size() == 9);
        editor.masterTools.btnBorder.performClick();
        // Spacing 0 makes the cells touch, so no background shows between them.
        editor.borderLayout.seekBarSpaceBorder.setProgress(0);
        editor.borderLayout.borderApply.performClick();
        // Patterns 15 and 16 are the thumbnails at indexes 14 and 15 in the first row of the
        // layout list.
        for (int pattern = 15; pattern <= 16; pattern++) {
            editor.masterTools.btnLayout.performClick();
            waitFor(() -> editor.layoutList.listLayout.getChildCount() > 0);
            ((ViewGroup) editor.layoutList.listLayout.getChildAt(0)).getChildAt(pattern - 1).performClick();
            // Copied into an effectively final local so the lambda below can read it.
            int chosen = pattern;
            waitFor(() -> collage.pattern == chosen);
            editor.layoutList.layoutApply.performClick();
            // Each pattern is saved separately, so each one has its own file and its own checks.
            Bitmap saved = save(editor, "nine-layout-" + pattern);
            // No white background shows, and every picture does.
            assertEquals(0, count(saved, Color.WHITE, 0, 0, saved.getWidth(), saved.getHeight()));
            for (int colour : colours) {
                assertTrue(count(saved, colour, 0, 0, saved.getWidth(), saved.getHeight()) > 0);
            }
        }
    }

    /** Waits until Glide has put each cell's picture in place of its placeholder and faded it in. */
    private static void waitForImages(ViewGroup grid, int id) {
        // Passes only when every cell holds a drawable that is not a BitmapDrawable. A null means
        // nothing is loaded yet, and a BitmapDrawable counts as the placeholder still showing. An
        // empty grid fails as well, so the wait ends only after cells exist.
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                Drawable image = ((ImageView) (id == 0 ? cell : cell.findViewById(id))).getDrawable();
                if (image == null || image instanceof BitmapDrawable) {
                    return false;
                }
            }
            return grid.getChildCount() > 0;
        });
        // the fade-in starts at its first draw and ends by the time of the next
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        // The draw into a throwaway bitmap only starts the fade. The 500 ms of looper time that
        // follow let it finish before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags the sticker's centre to (x, y), then its bottom-right (scale) icon out by factor. */
    private static void moveAndScale(StickerView canvas, StickerItem sticker, float x, float y, float factor) {
        // Drags from the current centre to move the sticker. The centre is read again because it
        // has moved. The scale drag then runs from the bottom-right corner (points 6 and 7) to
        // centre + (corner − centre) × factor; with centre (100, 100), corner (150, 140) and
        // factor 0.7, it ends at (135, 128).
        PointF c = sticker.getMappedCenterPoint();
        drag(canvas, c.x, c.y, x, y);
        c = sticker.getMappedCenterPoint();
        float[] p = sticker.getMappedBoundPoints();
        drag(canvas, p[6], p[7], c.x + (p[6] - c.x) * factor, c.y + (p[7] - c.y) * factor);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // A down event at the start, four moves at quarter steps 10 ms apart, and an up event at
        // the target 50 ms after the down. A drag from x 0 to 100 moves through 25, 50, 75 and
        // 100.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Taps Save, shows the saved-photo screen and returns the saved file's picture. */
    private Bitmap save(PhotoEditorActivity editor, String name) throws Exception {
        // Taps Save through RunApp, which also checks that the saved-photo screen opens on an
        // existing file.
        Intent saved = RunApp.saveFromEditor(editor);
        File file = new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH"));
        SavedPhotoActivity screen = Robolectric.buildActivity(SavedPhotoActivity.class, saved).setup().get();
        ImageView photo = screen.findViewById(R.id.image_photo_saved);
        // The saved-photo screen loads its image asynchronously, so the screenshot waits for it.
        waitFor(() -> photo.getDrawable() != null);
        shoot(screen, name);
        // Decoded from disk, so the checks see the written file rather than the view on screen.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertNotNull(bitmap);
        return bitmap;
    }

    /** Pixels near the colour in the rectangle (corners in any order). */
    private static int count(Bitmap bitmap, int colour, int x0, int y0, int x1, int y1) {
        int n = 0;
        // Corners are sorted with min and max and clamped to the bitmap, so a box given right to
        // left or partly outside still counts. Right and bottom edges are exclusive: (50, 10) to
        // (20, 40) scans x from 20 to 49 and y from 10 to 39.
        for (int x = Math.max(0, Math.min(x0, x1)); x < Math.min(bitmap.getWidth(), Math.max(x0, x1)); x++) {
            for (int y = Math.max(0, Math.min(y0, y1)); y < Math.min(bitmap.getHeight(), Math.max(y0, y1)); y++) {
                if (near(bitmap.getPixel(x, y), colour)) {
                    n++;
                }
            }
        }
        return n;
    }

    private void shoot(Activity activity, String name) throws Exception {
        shoot(activity, null, name);
    }

    /** The screen as RunApp saves it; a dialog is drawn centred over it, the screen dimmed behind. */
    private void shoot(Activity activity, Dialog dialog, String name) throws Exception {
        // Pre-increment, so the first shot of a test is 01.
        File file = new File(DIR, String.format("%02d-%s.png", ++shot, name));
        RunApp.save(activity, file);
        if (dialog != null) {
            // The saved screenshot is decoded and copied as a mutable bitmap so the dim wash and
            // the dialog can be painted over it before it is written back to the same file.
            Bitmap screen = BitmapFactory.decodeFile(file.getAbsolutePath()).copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(screen);
            canvas.drawColor(0x99000000);
            View root = dialog.getWindow().getDecorView();
            ViewGroup.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog's window is sized from its layout parameters through spec, laid out at
            // the origin, and drawn with the canvas shifted so it sits in the centre.
            root.measure(spec(lp.width, screen.getWidth()), spec(lp.height, screen.getHeight()));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static int spec(int size, int screen) {
        // A positive size is exact, capped at the screen. MATCH_PARENT fills the screen exactly,
        // and any other value, such as WRAP_CONTENT, may take up to the screen size. A width of
        // 1200 on a 1080 screen gives EXACTLY 1080.
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
