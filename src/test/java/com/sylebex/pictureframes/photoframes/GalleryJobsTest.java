/*
 * Robolectric tests cover the screens that show pictures after they are saved: the saved-photo
 * screen, the gallery grid, the photo viewer and Photo_details. Each test writes small JPEGs into
 * StringConstants.savePath through save, whose millis argument sets both the file name and the
 * last-modified time, then builds each screen from an intent carrying a path or a file list. setUp
 * points the shadow storage at StringConstants.ROOT_DIR, empties the save folder and clears
 * PhotoGalleryActivity's static shouldReloadOnResume flag, so every test starts from an empty
 * gallery. Taps go through click, which idles the main looper so posted work has run before
 * assertions read the result.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoDetailActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoGalleryActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.Photo_details;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.GalleryAdapterAdapter_RecycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.EditorType;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;

import static com.sylebex.pictureframes.photoframes.EditorJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My creations (issue 11): the saved-photo screen after a save, the gallery of saved pictures and
 * the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryJobsTest {

    private Application app;
    /**
     * The save folder, emptied in setUp and used to build the paths the assertions compare
     * against.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A device keeps one storage folder for the process's life, and StringConstants took it
        // when first used.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StringConstants.ROOT_DIR));
        PickerJobsTest.resetFileProvider();
        // savePath is a directory path ending in a separator, since save appends "Picture" +
        // millis + ".jpg" straight onto it.
        folder = new File(StringConstants.savePath);
        folder.mkdirs();
        // Files left by earlier tests are deleted, so counts such as the three pictures in the
        // gallery test hold exactly.
        for (File file : folder.listFiles()) file.delete();
        // The flag is static. Starting it at false means only a delete made during this test can
        // set it.
        PhotoGalleryActivity.shouldReloadOnResume = false;
    }

    /** A picture as the editor saves it: savePath + "Picture" + millis + ".jpg". */
    static File save(long millis) throws Exception {
        File file = new File(StringConstants.savePath + "Picture" + millis + ".jpg");
        // A 16x16 bitmap filled with a colour whose red part is millis % 256. For example, 1000
        // gives 232, 2000 gives 208 and 3000 gives 184, so each saved file holds different pixels.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb((int) (millis % 256), 128, 64));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The name and the last-modified time carry the same number, so newest-first order is the
        // same whether it is taken from dates or from names.
        file.setLastModified(millis);
        return file;
    }

    private SavedPhotoActivity startSavedScreen(File saved) {
        Intent intent = new Intent(app, SavedPhotoActivity.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", saved.getAbsolutePath());
        return Robolectric.buildActivity(SavedPhotoActivity.class, intent).setup().get();
    }

    private ActivityController<PhotoGalleryActivity> startGallery() throws InterruptedException {
        // Read permission is granted before the build, so the gallery loads at once instead of
        // asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final ActivityController<PhotoGalleryActivity> controller = Robolectric.buildActivity(PhotoGalleryActivity.class).setup();
        // The test waits for either outcome, because an empty folder makes the gallery finish
        // without ever creating an adapter.
        waitFor(() -> controller.get().adapter != null || controller.get().isFinishing());
        return controller;
    }

    /** Taps the gallery's picture at position; returns the intent it starts. */
    static Intent tapPicture(PhotoGalleryActivity gallery, int position) {
        RecyclerView grid = gallery.gridPhoto;
        // A holder is created and bound directly through the adapter instead of through layout, so
        // any position can be tapped whether or not it is on screen.
        RecyclerView.ViewHolder holder = gallery.adapter.onCreateViewHolder(grid, gallery.adapter.getItemViewType(position));
        gallery.adapter.onBindViewHolder(holder, position);
        ((GalleryAdapterAdapter_RecycleView.ViewHolder) holder).imgPhoto.performClick();
        // This gives null if the tap started no activity.
        return shadowOf(gallery).getNextStartedActivity();
    }

    private PhotoDetailActivity openViewer(PhotoGalleryActivity gallery, int position) {
        Intent intent = tapPicture(gallery, position);
        assertEquals(PhotoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as showing a dialog, before the
        // caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        return names;
    }

    @Test
    public void savedPhotoScreenShowsThePictureAndSharesIt() throws Exception {
        File saved = save(1000);
        final SavedPhotoActivity screen = startSavedScreen(saved);

        assertEquals(saved.getAbsolutePath(), ((TextView) screen.findViewById(R.id.text_save_path)).getText().toString());
        waitFor(() -> ((ImageView) screen.findViewById(R.id.image_photo_saved)).getDrawable() != null);

        // The first share button sends to one fixed app package. The picture is passed as a
        // content URI from the app's FileProvider, whose authority is the package name plus
        // ".fileprovider".
        click(screen, R.id.btnShareInstagram);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(saved.getName()));

        // The second share button wraps an ACTION_SEND with no package in a chooser, and passes
        // the same stream URI.
        click(screen, R.id.btnShareMessageMore);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertNull(inner.getPackage());
        assertEquals(stream, inner.getParcelableExtra(Intent.EXTRA_STREAM));

        // The home button starts MenuActivity and finishes this screen.
        click(screen, R.id.btnHome);
        assertEquals(MenuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savedPhotoScreenDeletesThePicture() throws Exception {
        File saved = save(1000);
        SavedPhotoActivity screen = startSavedScreen(saved);

        // Delete first opens a confirmation dialog. Only its yes button removes the file, shows
        // the toast, sets the gallery's reload flag and closes the screen.
        click(screen, R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();

        assertFalse(saved.exists());
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(PhotoGalleryActivity.shouldReloadOnResume);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void galleryListsSavedPicturesNewestFirstInTwoColumns() throws Exception {
        save(1000);
        save(3000);
        save(2000);
        // A non-JPEG file in the same folder is left out of the list, so only the three pictures
        // appear.
        new FileOutputStream(new File(folder, "notes.txt")).close();

        PhotoGalleryActivity gallery = startGallery().get();

        assertEquals(Arrays.asList("Picture3000.jpg", "Picture2000.jpg", "Picture1000.jpg"), names(gallery.photoFiles));
        assertEquals(3, gallery.gridPhoto.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) gallery.gridPhoto.getLayoutManager()).getSpanCount());
        assertEquals("My Creations", gallery.textTitle.getText().toString());

        // Position 1 of the newest-first list is Picture2000. The viewer intent carries its
        // absolute path plus the whole list of three files.
        Intent detail = tapPicture(gallery, 1);
        assertEquals(new File(folder, "Picture2000.jpg").getAbsolutePath(), detail.getStringExtra("IMAGE_SELECTED"));
        assertEquals(3, ((List<?>) detail.getSerializableExtra("LIST_PHOTO")).size());

        // An ad marker entry gets the ad row, which shows no picture.
        gallery.photoFiles.add(1, new File("/Ad"));
        // A File named "/Ad" inserted into photoFiles is given the ad view type, and binding it
        // yields a ViewHolder_ad instead of a picture holder.
        RecyclerView.ViewHolder ad = gallery.adapter.onCreateViewHolder(gallery.gridPhoto, gallery.adapter.getItemViewType(1));
        gallery.adapter.onBindViewHolder(ad, 1);
        assertTrue(ad instanceof GalleryAdapterAdapter_RecycleView.ViewHolder_ad);

        click(gallery, R.id.btnBack);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void galleryWithoutSavedPicturesSaysSoAndCloses() throws Exception {
        // The save folder is empty here, so the gallery shows a toast and finishes instead of
        // creating an adapter.
        PhotoGalleryActivity gallery = startGallery().get();

        assertTrue(gallery.isFinishing());
        assertEquals("No photo yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryAsksForStorageAndOnDenialOffersTheSettings() throws Exception {
        save(1000);
        // No permission is granted before the build, so the gallery asks for it with request code
        // 1111 and loads nothing yet.
        final PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
        assertEquals(1111, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // A denial shows a dialog offering the settings, and the adapter stays null.
        gallery.onRequestPermissionsResult(1111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(gallery.adapter);

        // A later grant delivered under the same request code loads the folder, which holds the
        // one saved picture.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.onRequestPermissionsResult(1111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> gallery.adapter != null);
        assertEquals(1, gallery.adapter.getItemCount());
    }

    @Test
    public void viewerPagesWithTheArrowsAndEditsThePictureShown() throws Exception {
        save(1000);
        save(2000);
        save(3000);
        // The viewer opens on the tapped position, so its pager starts at item 1 of 3.
        PhotoDetailActivity viewer = openViewer(startGallery().get(), 1);
        assertEquals(3, viewer.mPager.getAdapter().getCount());
        assertEquals(1, viewer.mPager.getCurrentItem());

        // The right arrow stops at the last index, 2, and the left arrow stops at 0. Extra presses
        // past either end leave the page unchanged.
        click(viewer, R.id.right);
        assertEquals(2, viewer.mPager.getCurrentItem());
        click(viewer, R.id.right);
        assertEquals(2, viewer.mPager.getCurrentItem());
        click(viewer, R.id.left);
        click(viewer, R.id.left);
        click(viewer, R.id.left);
        assertEquals(0, viewer.mPager.getCurrentItem());

        click(viewer, R.id.image_edit_photo);
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        // Page 0 of the newest-first list is Picture3000, so that path is handed to the editor in
        // photo-editor mode.
        assertEquals(new File(folder, "Picture3000.jpg").getAbsolutePath(), edit.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        assertEquals(EditorType.PHOTO_EDITOR, edit.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals("Photo Editor", PreferenceUtils.getString("DETAILS_NAME", ""));

        click(viewer, R.id.image_back_gallery);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerDeletesThePictureAndTheGalleryReloadsWithoutIt() throws Exception {
        // This file is saved first, but its time of 3000 makes it the newest, so it sits at
        // gallery position 0 and is the one the viewer deletes.
        File newest = save(3000);
        save(1000);
        save(2000);
        final ActivityController<PhotoGalleryActivity> gallery = startGallery();
        final GalleryAdapterAdapter_RecycleView before = gallery.get().adapter;
        PhotoDetailActivity viewer = openViewer(gallery.get(), 0);
        // The gallery is paused and stopped, as it would be while covered by the viewer, so the
        // later resume is where it must notice the delete.
        gallery.pause().stop();

        click(viewer, R.id.image_delete_photo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();

        assertFalse(newest.exists());
        assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // Resuming after the viewer set the reload flag builds a new adapter. Waiting for an
        // adapter instance different from the saved one shows the reload happened.
        gallery.restart().start().resume();
        waitFor(() -> gallery.get().adapter != before);
        assertEquals(Arrays.asList("Picture2000.jpg", "Picture1000.jpg"), names(gallery.get().photoFiles));
    }

    @Test
    public void viewerWithoutStorageLeavesItsButtonsIdle() throws Exception {
        File picture = save(1000);
        // The viewer is built directly with no read permission granted, so its pager has no
        // adapter. All four action buttons must then start nothing and leave the file in place.
        Intent intent = new Intent(app, PhotoDetailActivity.class).putExtra("IMAGE_SELECTED", picture.getAbsolutePath())
                .putExtra("LIST_PHOTO", new ArrayList<>(Arrays.asList(picture)));
        PhotoDetailActivity viewer = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        assertNull(viewer.mPager.getAdapter());
        // Activities started during setup are cleared, so the null check below reflects only the
        // taps.
        shadowOf(viewer).clearNextStartedActivities();
        for (int id : new int[]{R.id.image_set_wallpaper, R.id.image_edit_photo, R.id.image_delete_photo, R.id.image_share_photo}) {
            click(viewer, id);
        }
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(picture.exists());
    }

    @Test
    public void viewerSetsTheWallpaperAndSharesThePictureShown() throws Exception {
        File picture = save(1000);
        PhotoDetailActivity viewer = openViewer(startGallery().get(), 0);

        click(viewer, R.id.image_set_wallpaper);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(picture), attach.getData());
        assertEquals("image/*", attach.getType());

        click(viewer, R.id.image_share_photo);
        // Share also uses a chooser. Its wrapped ACTION_SEND carries a stream, the app name as
        // subject and a text that ends with the app's package name.
        Intent share = ((Intent) shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Photo create by: https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void photoDetailsShowsTheSavedPictureWithItsTwoAnimations() throws Exception {
        File saved = save(1000);
        Intent intent = new Intent(app, Photo_details.class);
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", saved.getAbsolutePath());
        final Photo_details screen = Robolectric.buildActivity(Photo_details.class, intent).setup().get();

        // Robolectric runs an endless animator through twice at once: each picture has turned
        for (ImageView image : new ImageView[]{screen.flipImageView, screen.flipImagesView}) {
            assertEquals(360f, image.getRotationY(), 0.1f);
        }
        // The first child of the flip animator set is the turning animator, and it repeats without
        // end.
        ValueAnimator turn = (ValueAnimator) screen.flipAnimator.getChildAnimations().get(0);
        assertEquals(ValueAnimator.INFINITE, shadowOf(turn).getActualRepeatCount());

        // The photo view is loaded after setup, so the test polls until it has a drawable.
        waitFor(() -> screen.photoView.getDrawable() != null);
    }
}
