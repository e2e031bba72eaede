/*
 * Exercises the photo editor's sticker and text tools under Robolectric with a local back end. It
 * covers picking a sticker from the catalogue screen; moving, scaling, rotating, flipping and
 * deleting it on the StickerView; the sticker panel; and the text dialog's colours, styles, fonts,
 * textures and font-pack download. setUp writes a grey picture, opens PhotoEditorActivity on it
 * with Tattoo as the first tab, and keeps the editor's static StickerView as canvas. Helpers feed
 * synthetic touch sequences into the canvas and capture it as a bitmap, so assertions read pixel
 * colours and mapped corner points.
 */
package com.sylebex.pictureframes.photoframes;

import static com.sylebex.pictureframes.photoframes.EditorJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.ToolsSticker;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog.DialogInputText;
import com.sylebex.pictureframes.photoframes.libsticker.StickerActivityLibSticker;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import unnamed.BitmapUtils;
import unnamed.ColorPickerDialog;
import unnamed.EditorType;
import unnamed.PreferenceUtils;
import unnamed.StickerItem;
import unnamed.StringConstants;

/**
 * Stickers and text (issue 9): the picker, the sticker canvas and its panel, the text dialog and
 * the font packs, each through the editor as the app joins them, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerTextJobsTest {

    /**
     * The activity under test, rebuilt in setUp for every test.
     */
    private PhotoEditorActivity editor;
    /**
     * Read from PhotoEditorActivity's static field after setup, so it is the view of the editor
     * just built.
     */
    private StickerView canvas;

    @Before
    public void setUp() throws Exception {
        // Starts the local back end; its port is not used here.
        BackendServer.start();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A plain 400×400 grey PNG gives the editor a picture to load.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
        intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo.getAbsolutePath());
        // IS_SORT_TAB with Tattoo matches the intent the menu builds for a trending sticker, so
        // the picker opens on Tattoo first.
        intent.putExtra("IS_SORT_TAB", true);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", "Tattoo");
        editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // stickerTools is set only once the editor has finished loading; the result of the wait is
        // not checked.
        waitFor(() -> editor.stickerTools != null);
        canvas = PhotoEditorActivity.stickerView;
    }

    // ---- jobs

    @Test
    public void stickerPickedFromCatalogueReachesCanvas() {
        // The unlock dialog's button starts the picker for a result with request code 109.
        editor.onStickerClicked();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(109, started.requestCode);
        Intent pick = started.intent;
        assertEquals(StickerActivityLibSticker.class.getName(), pick.getComponent().getClassName());

        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, pick).setup().get();
        // The picker's tabs load asynchronously; three categories are expected.
        waitFor(() -> picker.tabs.getChildCount() == 3);
        // The menu's trending category opens first.
        assertEquals("Tattoo", ((TextView) picker.tabs.getChildAt(0)).getText().toString());
        GridView grid = picker.grid;
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second sticker, whose file ends in Tattoo/s2.png.
        grid.performItemClick(null, 1, 1);
        waitFor(picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        String path = result.getStringExtra("BUNDLE_KEY_STICKER_PATH");
        assertTrue(path.endsWith("Tattoo/s2.png") && new File(path).isFile());
        // The picker records the chosen tab index 0 under STICKER_INDEX_PAGE.
        assertEquals(0, PreferenceUtils.getInt("STICKER_INDEX_PAGE", -1));

        // Handing the picker's result back to the editor is what adds the sticker to the canvas
        // and makes it the editor's current sticker.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        StickerItem sticker = canvas.getCurrentSticker();
        assertNotNull(sticker);
        // Tattoos go on half transparent.
        assertEquals(125, sticker.getDrawable().getAlpha());
        assertSame(sticker, editor.currentSticker);
    }

    @Test
    public void pickerBackReturnsNothing() {
        // buildStickerIntent gives the picker intent without going through the unlock dialog.
        Intent pick = editor.buildStickerIntent();
        StickerActivityLibSticker picker = Robolectric.buildActivity(StickerActivityLibSticker.class, pick).setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        // Back finishes with RESULT_CANCELED and no data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void stickerMovesScalesRotatesFlipsAndIsDeleted() {
        StickerItem sticker = addHalfRedHalfBlueSticker();
        PointF start = sticker.getMappedCenterPoint();

        // One finger moves it.
        drag(start.x, start.y, start.x + 40, start.y + 30);
        PointF moved = sticker.getMappedCenterPoint();
        // A 0.5 px tolerance absorbs float rounding of the mapped centre.
        assertEquals(start.x + 40, moved.x, 0.5f);
        assertEquals(start.y + 30, moved.y, 0.5f);
        assertSame(sticker, editor.currentSticker);

        // The right-bottom icon scales: pulled twice as far from the centre, the sticker doubles.
        float width = distance(sticker.getMappedBoundPoints(), 0, 1);
        float[] corner = sticker.getMappedBoundPoints();
        // Target = centre + 2 × (corner − centre). For example, centre (200,200) and corner
        // (250,250) give a drag to (300,300), which doubles the distance and so the size.
        drag(corner[6], corner[7], 2 * corner[6] - moved.x, 2 * corner[7] - moved.y);
        assertEquals(2 * width, distance(sticker.getMappedBoundPoints(), 0, 1), 1f);
        // ... and rotates: the corner swung a quarter turn about the centre turns the top edge.
        corner = sticker.getMappedBoundPoints();
        float dx = corner[6] - moved.x;
        float dy = corner[7] - moved.y;
        // Turning the offset (dx, dy) to (−dy, dx) is a quarter turn clockwise on screen. For
        // example, (50,50) becomes (−50,50), so the corner moves to the lower left of the centre.
        drag(corner[6], corner[7], moved.x - dy, moved.y + dx);
        float[] p = sticker.getMappedBoundPoints();
        // After the turn the top edge runs straight down: the same x, with a larger y.
        assertEquals(0f, p[2] - p[0], 1f);
        assertTrue(p[3] > p[1]);

        // The right-top icon flips it left to right: the red half moves to the right.
        Bitmap before = capture();
        p = sticker.getMappedBoundPoints();
        // A zero-length drag is a tap; point 1 is the right-top corner, where the flip icon sits.
        drag(p[2], p[3], p[2], p[3]);
        assertTrue(sticker.isFlippedHorizontally());
        Bitmap after = capture();
        PointF c = sticker.getMappedCenterPoint();
        // probe is half the original width. After the clockwise turn the red half lies above the
        // centre, and flipping moves it below, so the upper probe before must match the lower
        // probe after.
        int probe = (int) (width / 2);
        assertEquals(before.getPixel((int) c.x, (int) c.y - probe), after.getPixel((int) c.x, (int) c.y + probe));

        // The left-top icon deletes it and the editor lets go of it.
        p = sticker.getMappedBoundPoints();
        // A tap on point 0, the left-top corner, hits the delete icon.
        drag(p[0], p[1], p[0], p[1]);
        assertTrue(canvas.isNoneSticker());
        assertNull(editor.currentSticker);
    }

    @Test
    public void panelSetsAlphaCancelsAndAddsAnother() {
        StickerItem sticker = addHalfRedHalfBlueSticker();
        PointF c = sticker.getMappedCenterPoint();
        // A tap on the sticker shows its panel.
        drag(c.x, c.y, c.x, c.y);
        // The panel is shown through posted work, so the looper is idled first.
        ShadowLooper.idleMainLooper();
        assertTrue(editor.stickerTools.isShowing());

        // The slider fades it: the red half no longer covers what lies below.
        int redX = (int) ((sticker.getMappedBoundPoints()[0] + c.x) / 2);
        assertEquals(Color.RED, capture().getPixel(redX, (int) c.y));
        SeekBar alpha = editor.findViewById(R.id.seekBarAlphaStickerView);
        // Progress goes straight to the drawable alpha. At 80 of 255, red over the grey picture
        // mixes to about 80 + 136 × 175/255 ≈ 173 in the red channel, below 200.
        alpha.setProgress(80);
        assertEquals(80, sticker.getDrawable().getAlpha());
        assertTrue(Color.red(capture().getPixel(redX, (int) c.y)) < 200);

        // "+" in sticker mode offers the picker again.
        editor.findViewById(R.id.image_add_sticker).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertNotNull(unlock.findViewById(R.id.button_unlock));
        unlock.dismiss();

        // Cancel removes it.
        editor.findViewById(R.id.image_sticker_cancel).performClick();
        assertTrue(canvas.isNoneSticker());
    }

    @Test
    public void appliedTextBecomesStickerShowingIt() {
        DialogInputText dialog = openTextDialog();
        dialog.edtInput.setText("Hello");
        assertEquals("Hello", DialogInputText.textPreview.getText().toString());
        // Swatch 4 holds colour102; idling lets the choice reach the preview.
        clickSwatch(dialog.color_recycler_view, 4);
        int red = ContextCompat.getColor(editor, R.color.color102);
        ShadowLooper.idleMainLooper();

        // Apply closes the dialog, adds the rendered text as a bitmap sticker and switches the
        // tools to TEXT mode.
        dialog.findViewById(R.id.inputTextApply).performClick();
        assertFalse(dialog.isShowing());
        StickerItem sticker = canvas.getCurrentSticker();
        assertNotNull(sticker);
        assertEquals(ToolsSticker.Mode.TEXT, editor.stickerTools.mode);
        // In text mode "+" opens the text dialog again.
        editor.findViewById(R.id.image_add_sticker).performClick();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        Bitmap text = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // Counts only exact matches of the chosen colour, so more than 20 such pixels means the
        // text was drawn in it, both in the sticker bitmap and in the canvas capture.
        assertTrue(countPixels(text, red) > 20);
        // The canvas draws it, so the saved picture holds it.
        assertTrue(countPixels(capture(), red) > 20);
    }

    @Test
    public void emptyTextIsRefused() {
        DialogInputText dialog = openTextDialog();
        // Text of only spaces counts as empty, so apply adds nothing.
        dialog.edtInput.setText("   ");
        dialog.findViewById(R.id.inputTextApply).performClick();
        assertTrue(canvas.isNoneSticker());
    }

    @Test
    public void colourSizeStyleAlignAndSpacingChangeThePreview() {
        DialogInputText dialog = openTextDialog();
        TextView preview = DialogInputText.textPreview;
        dialog.edtInput.setText("Abc");

        clickSwatch(dialog.color_recycler_view, 6);
        assertEquals(ContextCompat.getColor(editor, R.color.color100), preview.getCurrentTextColor());
        // Slider progress 50 yields text alpha 100.
        dialog.color_alpha.setProgress(50);
        assertEquals(100, Color.alpha(preview.getCurrentTextColor()));
        clickSwatch(dialog.color_background, 7);
        assertEquals(ContextCompat.getColor(editor, R.color.color99), ((ColorDrawable) preview.getBackground()).getColor());

        float size = preview.getTextSize();
        dialog.findViewById(R.id.image_text_size_plus).performClick();
        dialog.findViewById(R.id.image_text_size_plus).performClick();
        assertTrue(preview.getTextSize() > size);
        dialog.findViewById(R.id.reset_size).performClick();
        // Two plus clicks grow the text, and reset restores the starting size.
        assertEquals(size, preview.getTextSize(), 0.01f);

        dialog.findViewById(R.id.image_text_bold).performClick();
        assertTrue(preview.getTypeface().isBold());
        // Styles exclude each other: underline drops bold.
        dialog.findViewById(R.id.image_text_underline).performClick();
        // The typeface may be null after the switch, so null is accepted as not bold.
        assertFalse(preview.getTypeface() != null && preview.getTypeface().isBold());
        assertTrue((preview.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        dialog.findViewById(R.id.image_text_strike).performClick();
        // Strike-through clears the underline flag and sets its own.
        assertEquals(0, preview.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertTrue((preview.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        dialog.findViewById(R.id.image_text_align_right).performClick();
        assertEquals(Gravity.RIGHT, preview.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        dialog.seekBarAdjusterEffect.setProgress(100);
        // A full spacing slider gives letter spacing 0.5.
        assertEquals(0.5f, preview.getLetterSpacing(), 0.001f);

        // fullBkg stretches the preview to the full width.
        dialog.fullBkg.performClick();
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, preview.getLayoutParams().width);

        clickSwatch(dialog.text_stroke, 8);
        // Swatches in text_stroke set the shadow colour.
        assertEquals(ContextCompat.getColor(editor, R.color.color98), preview.getShadowColor());
    }

    @Test
    public void fontListSetsTypeface() throws Exception {
        DialogInputText dialog = openTextDialog();
        // Every asset font but the icon font is offered.
        assertEquals(editor.getAssets().list("fonts").length - 1, dialog.fontAdapter.getCount());
        // getView builds row 1 directly, without laying out the ListView. Clicking its name
        // applies that same Typeface instance and sets textCustom.
        View row = dialog.fontAdapter.getView(1, null, dialog.listFont);
        row.findViewById(R.id.txt_name).performClick();
        assertSame(dialog.fontAdapter.getFonts().get(1), DialogInputText.textPreview.getTypeface());
        assertTrue(dialog.textCustom);
    }

    @Test
    public void textureFromStandInBecomesTextShader() {
        DialogInputText dialog = openTextDialog();
        // The textures come from the server, four entries in all.
        waitFor(() -> dialog.texture.getAdapter() != null);
        assertEquals(4, dialog.texture.getAdapter().getItemCount());
        // Layout creates view holders, so findViewHolderForAdapterPosition returns non-null.
        layout(dialog.texture);
        dialog.texture.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sticker_image).performClick();
        // The shader is set only once the texture image loads, so this polls.
        waitFor(() -> DialogInputText.textPreview.getPaint().getShader() != null);
        // The first entry takes the texture off again.
        dialog.texture.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_image).performClick();
        assertNull(DialogInputText.textPreview.getPaint().getShader());
    }

    @Test
    public void customPickersRecolourTheirOwnTarget() {
        DialogInputText dialog = openTextDialog();
        TextView preview = DialogInputText.textPreview;
        int textColour = preview.getCurrentTextColor();

        // Swatch 1 in each list opens that list's own ColorPickerDialog.
        clickSwatch(dialog.color_recycler_view, 1);
        assertNotNull(dialog.colorPickerDialog);
        clickSwatch(dialog.color_background, 1);
        assertNotSame(dialog.colorPickerDialog, dialog.backgroundPickerDialog);
        // RGB 0,255,0 then OK gives Color.GREEN as the background, while the text colour stays as
        // it was.
        pick(dialog.backgroundPickerDialog, 0, 255, 0);
        assertEquals(Color.GREEN, ((ColorDrawable) preview.getBackground()).getColor());
        assertEquals(textColour, preview.getCurrentTextColor());

        // The shadow's custom swatch sets the shadow, not the background.
        clickSwatch(dialog.text_stroke, 1);
        pick(dialog.strokePickerDialog, 255, 0, 255);
        assertEquals(Color.MAGENTA, preview.getShadowColor());
        assertEquals(Color.GREEN, ((ColorDrawable) preview.getBackground()).getColor());
    }

    @Test
    public void fontPackDownloadReachesItsMd5Check() {
        DialogInputText dialog = openTextDialog();
        // Download first asks to unlock; the unlock button starts the download into
        // DOWNLOAD_FOLDER as Pack1.zip.
        dialog.downloadBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock).performClick();
        File pack = new File(StringConstants.DOWNLOAD_FOLDER, "Pack1.zip");
        // The stand-in's pack downloads but is not the published one, so the retry dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock) == null);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(editor.getString(R.string.message_download_font_error),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
        // The file was written, yet the pack is not marked as installed.
        assertTrue(pack.length() > 0);
        assertFalse(PreferenceUtils.getBoolean("FONT_PACK_ONE", false));
    }

    // ---- sticker view rules

    @Test
    public void stickerStaysOnCanvasAndKeepsMinimumWidth() {
        StickerItem sticker = addHalfRedHalfBlueSticker();
        PointF c = sticker.getMappedCenterPoint();
        // Constrained: dragged far off, its centre stops at the edge.
        drag(c.x, c.y, c.x + 5000, c.y);
        // The centre's x stops at the canvas width, within 0.5 px.
        assertEquals(canvas.getWidth(), sticker.getMappedCenterPoint().x, 0.5f);

        // The scale icon can't shrink it below 1.3 icon widths.
        float[] p = sticker.getMappedBoundPoints();
        PointF center = sticker.getMappedCenterPoint();
        // Dragging the scale corner to one pixel from the centre asks for almost no size; the
        // width is held at 1.3 × iconWidth, within 1 px.
        drag(p[6], p[7], center.x + 1, center.y + 1);
        assertEquals(1.3f * iconWidth(), distance(sticker.getMappedBoundPoints(), 0, 1), 1f);
    }

    @Test
    public void touchPicksTopmostStickerAndEmptyTouchIsLeftToTheLayout() {
        StickerItem first = addHalfRedHalfBlueSticker();
        StickerItem second = addHalfRedHalfBlueSticker();
        PointF c = first.getMappedCenterPoint();
        // Both stickers sit at the same spot, so the tap selects second, the one added last.
        drag(c.x, c.y, c.x, c.y);
        assertSame(second, canvas.getCurrentSticker());
        // Where no sticker is, the canvas does not take the touch and lets go of the selection.
        long now = SystemClock.uptimeMillis();
        // A touch at (1,1) hits no sticker: the canvas returns false and clears the selection.
        assertFalse(canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertNull(canvas.getCurrentSticker());
    }

    // ---- helpers

    private StickerItem addHalfRedHalfBlueSticker() {
        // 100×100 blue with a red left half (x from 0 to 49), so flips and fades show up in single
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        c.drawRect(0, 0, 50, 100, red);
        editor.addStickerBitmap(bitmap, 255, false);
        // Adding the sticker posts work, so the looper is idled before the current sticker is
        // read.
        ShadowLooper.idleMainLooper();
        return canvas.getCurrentSticker();
    }

    /**
     * onTextClicked shows editor.textDialog once the main looper is idled.
     */
    private DialogInputText openTextDialog() {
        editor.onTextClicked();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.textDialog.isShowing());
        return editor.textDialog;
    }

    /**
     * Makes the list visible and lays it out, scrolls to the position and lays out again so that
     * position's holder exists, then clicks its colour image.
     */
    private void clickSwatch(RecyclerView list, int position) {
        list.setVisibility(View.VISIBLE);
        layout(list);
        list.scrollToPosition(position);
        // A scroll takes effect only on the next layout, hence the second pass.
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.color_image_bg).performClick();
    }

    /**
     * Sets the three channel sliders and presses OK; the picker must already be showing.
     */
    private static void pick(ColorPickerDialog picker, int red, int green, int blue) {
        assertTrue(picker.isShowing());
        picker.red.setProgress(red);
        picker.green.setProgress(green);
        picker.blue.setProgress(blue);
        picker.okButton.performClick();
    }

    /**
     * An exact 1080×200 measure gives RecyclerViews a size, so they bind children.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 200);
    }

    /**
     * Sends down, one move halfway, a move at the target, then up, 10 ms apart. From and to being
     * equal makes a tap. It goes through dispatchTouchEvent, so the view's normal touch path runs.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private Bitmap capture() {
        // Renders the canvas to a bitmap; assertions read the stickers at its pixels.
        return BitmapUtils.captureView(canvas);
    }

    private float iconWidth() {
        // ScreenSize.size × 7 / 100, truncated: a size of 1080 gives 75.6, so 75.
        return (int) (unnamed.ScreenSize.size / 100f * 7f);
    }

    private static float distance(float[] points, int a, int b) {
        // Length between bound points a and b, reading x at 2·index and y at 2·index + 1; (0, 1)
        // is the top edge.
        return (float) Math.hypot(points[b * 2] - points[a * 2], points[b * 2 + 1] - points[a * 2 + 1]);
    }

    private static int countPixels(Bitmap bitmap, int colour) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Exact ARGB equality, so blended edge pixels are not counted.
                if (bitmap.getPixel(x, y) == colour) {
                    count++;
                }
            }
        }
        return count;
    }

}
