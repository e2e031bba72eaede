/*
 * Exercises PickImageExtendsActivity, the photo picker, over pictures written to external storage
 * and rows inserted into a MediaProvider registered under the MediaStore authority. setUp builds
 * two real albums, Beach and Party, plus four rows the picker must leave out. File times and sizes
 * are chosen so that sorting by name, size and date gives different orders. Helpers start the
 * picker with the extras the menu and editor use, tap grid cells through their adapters, and wait
 * on background loading with EditorJobsTest.waitFor. The tests cover album and photo listing,
 * sorting, the selection tray's limits, single pick, camera capture, the storage permission path
 * and the round trip from MenuActivity into PhotoEditorActivity.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.Album;
import unnamed.EditorType;

import static com.sylebex.pictureframes.photoframes.EditorJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo picker (issue 4) as the menu and the editor start it, over pictures on disk and their
 * MediaStore rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerJobsTest {

    /** The device's media provider as far as the picker reads it: one row per picture. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every inserted row, in insertion order. query returns all of them whatever the selection
         * or sort order, so any filtering or ordering the picker shows is done by the picker
         * itself.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns. A column missing from a row is filled
            // with null, because ContentValues.get returns null for an absent key.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the row's 1-based position; for example, the fifth insert returns the
            // table uri with /5 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same generic image type, whatever file its row points at.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;
    private File beach, party;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetFileProvider();
        // Registers a new provider instance for each test, so the inserts below go into a new,
        // empty row list.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        // Beach: three pictures, the older folder; Party: two, the newer folder, whose older
        // picture is the bigger file.
        addPicture("Beach", "b_sea.jpg", Color.BLUE, 0, 3000);
        // Beach's times of 3000, 1000 and 2000 give the newest-first order b_sea, c_sky, a_sand.
        // By name the order is a_sand, b_sea, c_sky, so the two sorts can be told apart.
        addPicture("Beach", "a_sand.jpg", Color.YELLOW, 0, 1000);
        addPicture("Beach", "c_sky.png", Color.CYAN, 0, 2000);
        addPicture("Party", "cake.jpg", Color.RED, 0, 5000);
        // dance.png gets 20000 padding bytes, so a size sort puts it before cake.jpg even though
        // cake is newer (5000 against 4000).
        addPicture("Party", "dance.png", Color.MAGENTA, 20000, 4000);
        // Rows the picker skips: a hidden file, an empty file, a non-picture, a file since deleted.
        addPicture("Hidden", ".secret.jpg", Color.BLACK, 0, 1000);
        // This file exists but has zero length.
        File empty = new File(dir("Empty"), "empty.jpg");
        empty.createNewFile();
        addRow(empty);
        // The row points at a text file rather than a picture.
        File text = new File(dir("Notes"), "note.txt");
        new FileOutputStream(text).close();
        addRow(text);
        // The row points at a path that is never written, so the file does not exist.
        addRow(new File(dir("Gone"), "gone.jpg"));
        // Folder times are set after all files are written, since writing files into a folder
        // changes its modification time. Party at 20000 is newer than Beach at 10000, which the
        // album date sort relies on.
        beach = dir("Beach");
        party = dir("Party");
        beach.setLastModified(10_000);
        party.setLastModified(20_000);
    }

    /**
     * Creates the folder under external storage's DCIM if it is missing and returns it. Repeated
     * calls with the same name return the same path.
     */
    static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        dir.mkdirs();
        return dir;
    }

    /** A small picture, followed by padding bytes (which decoders ignore) to set its file size. */
    static void addPicture(String folder, String name, int color, int padding, long modified) throws Exception {
        File file = new File(dir(folder), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the extension: .png files are written as PNG and all others as
            // JPEG at quality 100.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.write(new byte[padding]);
        }
        // Set after the stream is closed, because writing the file would otherwise leave the
        // current time on it.
        file.setLastModified(modified);
        addRow(file);
    }

    /** The row the media scanner keeps for a file: its path and its folder's name. */
    static void addRow(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // Goes through the app's content resolver, so the row reaches whichever MediaProvider
        // setUp registered.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * FileProvider keeps the folders it resolved for the life of the process; each test here has
     * new app folders, so it resolves them again.
     */
    static void resetFileProvider() throws Exception {
        // The cache is a private static field, so it is read by reflection with a null instance
        // and its map is cleared in place.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The picker as MenuActivity.openImagePicker (collage: 0) or PhotoEditorActivity (1) start it. */
    private PickImageExtendsActivity startPicker(int action, int min) throws InterruptedException {
        Intent intent = new Intent(app, PickImageExtendsActivity.class);
        // At most 9 pictures, at least min, and the action chooses collage (0) or single pick (1).
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", min);
        intent.putExtra("KEY_ACTION", action);
        // setup drives create, start and resume. The albums load asynchronously, so the picker is
        // ready only once its album adapter exists.
        final PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, intent).setup().get();
        waitFor(() -> picker.albumAdapter != null);
        return picker;
    }

    private PickImageExtendsActivity startGranted(int action, int min) throws InterruptedException {
        // Granting the permission before start lets the picker skip its request and load albums
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return startPicker(action, min);
    }

    private static List<String> names(List<Album> albums) {
        List<String> names = new ArrayList<>();
        for (Album album : albums) names.add(album.getName());
        return names;
    }

    /**
     * Builds a new cell from the adapter and clicks it without laying out the grid, so this only
     * reaches listeners that the adapter sets on the cell itself.
     */
    static void tapCell(GridView grid, int position) {
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Opens the album at position and waits for its photos. */
    static void openAlbum(final PickImageExtendsActivity picker, int position) throws InterruptedException {
        tapCell(picker.albumGrid, position);
        // Waits until the photo adapter exists and is the one attached to the photo grid.
        waitFor(() -> picker.folderAdapter != null && picker.folderGrid.getAdapter() == picker.folderAdapter);
    }

    static int indexOf(PickImageExtendsActivity picker, String name) {
        // Returns -1 when no album has that name. Because sorting moves albums, tests look
        // positions up by name.
        return names(picker.albums).indexOf(name);
    }

    private static void sortBy(PickImageExtendsActivity picker, int choice) throws InterruptedException {
        // Sorts whichever grid is showing: the photo grid while an album is open, otherwise the
        // album grid.
        GridView grid = picker.layoutDetailAlbum.getVisibility() == View.VISIBLE ? picker.folderGrid : picker.albumGrid;
        final boolean[] refreshed = {false};
        // The observer is registered before the click so that the change notification sent after
        // the background sort cannot be missed.
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed[0] = true;
            }
        });
        picker.findViewById(R.id.btnSort).performClick();
        // The sort dialog lists Name, Size and Date at positions 0, 1 and 2, which are the choice
        // numbers the tests pass.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("Name", "Size", "Date"), itemsOf(dialog));
        shadowOf(dialog).clickOnItem(choice);
        // the sort runs in the background, then the grid is refreshed
        waitFor(() -> refreshed[0]);
    }

    private static List<String> itemsOf(AlertDialog dialog) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < dialog.getListView().getCount(); i++) items.add(String.valueOf(dialog.getListView().getItemAtPosition(i)));
        return items;
    }

    @Test
    public void albumsAreTheFoldersOfPicturesInMediaStoreWithTheirFirstPictureAsCover() throws Exception {
        PickImageExtendsActivity picker = startGranted(0, 2);

        // Only Beach and Party become albums. The hidden, empty, non-picture and missing files
        // give their folders no pictures the picker keeps.
        assertEquals(Arrays.asList("Beach", "Party"), names(picker.albums));
        // The cover is b_sea.jpg, the first Beach row added in setUp.
        assertEquals(new File(beach, "b_sea.jpg").getAbsolutePath(), picker.albums.get(0).getImagePath());
        assertEquals(party.getAbsolutePath(), picker.albums.get(1).getFolderPath());
        assertEquals(2, picker.albumGrid.getAdapter().getCount());
        View cell = picker.albumGrid.getAdapter().getView(1, null, picker.albumGrid);
        assertEquals("Party", ((TextView) cell.findViewById(R.id.txtNameAlbum)).getText().toString());
        // With a minimum of 2 and a maximum of 9 the hint reads from 2 to 9, and the counter
        // starts at 0 of the maximum.
        assertEquals("Select from 2 to 9 photos", picker.messageText.getText().toString());
        assertEquals("0/9", picker.totalText.getText().toString());
    }

    @Test
    public void anAlbumListsItsPicturesNewestFirstAndBackClosesItThenThePicker() throws Exception {
        PickImageExtendsActivity picker = startGranted(0, 2);

        openAlbum(picker, indexOf(picker, "Beach"));

        assertEquals(View.VISIBLE, picker.layoutDetailAlbum.getVisibility());
        assertEquals("Beach", picker.titleText.getText().toString());
        // The order is newest first, by the times set in setUp: 3000, 2000, 1000.
        assertEquals(Arrays.asList("b_sea.jpg", "c_sky.png", "a_sand.jpg"), names(picker.folders));
        assertEquals(3, picker.folderGrid.getAdapter().getCount());

        // Back while an album is open returns to the album list. Only back from that list finishes
        // the picker.
        picker.findViewById(R.id.btnBack).performClick();
        assertEquals(View.GONE, picker.layoutDetailAlbum.getVisibility());
        assertEquals("Albums", picker.titleText.getText().toString());
        assertFalse(picker.isFinishing());

        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void sortOrdersAlbumsAndPhotosByNameSizeAndDate() throws Exception {
        PickImageExtendsActivity picker = startGranted(0, 2);

        // Date order puts Party (20000) before Beach (10000). The size sort then ranks albums by
        // picture count: Beach has 3 and Party 2.
        sortBy(picker, 2);   // albums by the folder's date, newest first
        assertEquals(Arrays.asList("Party", "Beach"), names(picker.albums));
        sortBy(picker, 1);   // by number of pictures, most first
        assertEquals(Arrays.asList("Beach", "Party"), names(picker.albums));
        // Sorting by date first makes the list Party, Beach, so the name sort that follows visibly
        // reorders it.
        sortBy(picker, 2);
        sortBy(picker, 0);   // by name
        assertEquals(Arrays.asList("Beach", "Party"), names(picker.albums));

        openAlbum(picker, indexOf(picker, "Beach"));
        sortBy(picker, 0);
        assertEquals(Arrays.asList("a_sand.jpg", "b_sea.jpg", "c_sky.png"), names(picker.folders));
        sortBy(picker, 2);
        assertEquals(Arrays.asList("b_sea.jpg", "c_sky.png", "a_sand.jpg"), names(picker.folders));

        // Back closes Beach. indexOf then finds Party at its current position, after the sorts
        // have moved albums.
        picker.onBackPressed();
        openAlbum(picker, indexOf(picker, "Party"));
        // Without a sort, Party lists cake (5000) before dance (4000), newest first.
        assertEquals(Arrays.asList("cake.jpg", "dance.png"), names(picker.folders));
        sortBy(picker, 1);  // by file size, biggest first
        assertEquals(Arrays.asList("dance.png", "cake.jpg"), names(picker.folders));
    }

    @Test
    public void collageTrayKeepsTheSelectionWithinItsLimitsAndDoneReturnsItInOrder() throws Exception {
        PickImageExtendsActivity picker = startGranted(0, 2);
        LinearLayout tray = picker.layoutListItemSelect;
        openAlbum(picker, indexOf(picker, "Beach"));
        // In collage mode (action 0) a tap adds the picture to the tray instead of finishing.
        tapCell(picker.folderGrid, 0);
        // The main looper is idled so that posted tray updates have run before the views are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tray.getChildCount());
        assertEquals("1/9", picker.totalText.getText().toString());
        assertEquals(View.GONE, picker.messageText.getVisibility());

        // fewer than the minimum of two
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals("Please select more photos", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // the x removes a picture, and the hint comes back when the tray is empty
        tray.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, tray.getChildCount());
        assertEquals("0/9", picker.totalText.getText().toString());
        assertEquals(View.VISIBLE, picker.messageText.getVisibility());

        List<String> expected = new ArrayList<>();
        // The taps cycle through Beach's three cells, so each picture is picked three times. The
        // tray keeps duplicates, holding 9 views for 3 files.
        for (int i = 0; i < 9; i++) {
            tapCell(picker.folderGrid, i % 3);
            expected.add(picker.folders.get(i % 3).getImagePath());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, tray.getChildCount());
        assertEquals("9/9", picker.totalText.getText().toString());
        // A tenth tap is refused with a toast, and the tray stays at 9.
        tapCell(picker.folderGrid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You can pick at most 9 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(9, tray.getChildCount());

        picker.findViewById(R.id.btnDone).performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result lists paths in tap order, duplicates included.
        assertEquals(expected, shadow.getResultIntent().getStringArrayListExtra("KEY_DATA_RESULT"));
    }

    @Test
    public void singlePickReturnsTheTappedPicture() throws Exception {
        PickImageExtendsActivity picker = startGranted(1, 1);
        // Single pick has no tray, so the bottom bar's height is 0.
        assertEquals(0, picker.layoutBottom.getLayoutParams().height);

        openAlbum(picker, indexOf(picker, "Party"));
        // In single-pick mode a tap finishes at once with that picture's path. Position 1 in Party
        // is dance.png in newest-first order.
        tapCell(picker.folderGrid, 1);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(new File(party, "dance.png").getAbsolutePath(),
                shadowOf(picker).getResultIntent().getStringExtra("KEY_PATH_IMAGE_RESULT"));
    }

    @Test
    public void cameraAsksForItsPermissionThenReturnsTheCapturedFile() throws Exception {
        PickImageExtendsActivity picker = startGranted(1, 1);

        picker.btnCamera.performClick();
        // The camera button asks for CAMERA with request code 101, the same code later used for
        // the capture itself.
        assertEquals(Manifest.permission.CAMERA, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(101, shadowOf(picker).getLastRequestedPermission().requestCode);
        // the system's permission prompt, and no camera yet
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(picker).getNextStartedActivity().getAction());
        // The permission prompt is the only activity started so far; no capture intent exists
        // before the result comes back.
        assertNull(shadowOf(picker).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission and then reporting the result is what starts the capture.
        picker.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(101, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The capture target is a content uri served by the app's FileProvider.
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());

        // the camera app writes its picture where it was told
        File captured = new File(app.getFilesDir(), "Temp/image.jpg");
        try (FileOutputStream out = new FileOutputStream(captured)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(captured.length() > 0);
        // The result comes back with no data, so the picker must use the file it named in the
        // capture intent.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertTrue(picker.isFinishing());
        assertEquals(captured.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("KEY_PATH_IMAGE_RESULT"));
    }

    @Test
    public void withoutStoragePermissionItAsksAndOnDenialOffersTheSettings() throws Exception {
        // With no limit extras and no permission granted, the picker requests
        // READ_EXTERNAL_STORAGE with code 10001 and loads nothing.
        Intent intent = new Intent(app, PickImageExtendsActivity.class);
        intent.putExtra("KEY_ACTION", 0);
        final PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, intent).setup().get();
        assertEquals(10001, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(picker.albums);

        picker.onRequestPermissionsResult(10001, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The looper is idled so that the dialog the denial opens is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the user allows it from there: the albums load
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A granted result under the same code loads the albums just as a first start with
        // permission does.
        picker.onRequestPermissionsResult(10001, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> picker.albumAdapter != null);
        assertEquals(Arrays.asList("Beach", "Party"), names(picker.albums));
    }

    /** Taps a menu button and waits out its bounce, after which the menu acts. */
    static Intent menuPick(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        // Three seconds of main-looper time covers the bounce. The menu then starts the picker for
        // a result with code 110, which it later matches when the result returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(110, pick.requestCode);
        return pick.intent;
    }

    @Test
    public void menuCollagePicksPicturesFromTwoAlbumsAndTheCollageEditorOpensWithThem() throws Exception {
        backend.BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent intent = menuPick(menu, R.id.college);

        // The picker is built from the intent the menu produced, so it sees exactly the menu's
        // extras.
        final PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, intent).setup().get();
        waitFor(() -> picker.albumAdapter != null);
        assertEquals("Select from 2 to 9 photos", picker.messageText.getText().toString());
        openAlbum(picker, indexOf(picker, "Beach"));
        // Beach positions 0 and 2 are b_sea and a_sand in newest-first order, and Party position 1
        // is dance.png. This matches the list the editor receives.
        tapCell(picker.folderGrid, 0);
        tapCell(picker.folderGrid, 2);
        picker.onBackPressed();
        openAlbum(picker, indexOf(picker, "Party"));
        tapCell(picker.folderGrid, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, picker.layoutListItemSelect.getChildCount());
        picker.findViewById(R.id.btnDone).performClick();

        // The picker's result is handed back to the menu under the same request intent, and the
        // menu then starts PhotoEditorActivity with the picked paths.
        shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorType.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(Arrays.asList(new File(beach, "b_sea.jpg").getAbsolutePath(), new File(beach, "a_sand.jpg").getAbsolutePath(),
                new File(party, "dance.png").getAbsolutePath()), editor.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK"));
    }

    @Test
    public void menuPhotoEditorPicksOnePictureAndTheEditorOpensOnIt() throws Exception {
        backend.BackendServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent intent = menuPick(menu, R.id.btnPhotoEditor);

        final PickImageExtendsActivity picker = Robolectric.buildActivity(PickImageExtendsActivity.class, intent).setup().get();
        waitFor(() -> picker.albumAdapter != null);
        openAlbum(picker, indexOf(picker, "Party"));
        // Party position 0 is cake.jpg, the newer of its two pictures. In this mode that one tap
        // finishes the picker.
        tapCell(picker.folderGrid, 0);

        shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorType.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(new File(party, "cake.jpg").getAbsolutePath(), editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
    }
}
