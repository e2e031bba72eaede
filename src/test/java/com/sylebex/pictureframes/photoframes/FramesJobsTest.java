/*
 * Robolectric tests drive the frames screen from its category list to a category's grid and on to
 * the editor, against a back end started again before each test. The helpers build on each other:
 * cache and category seed the preference cache, openShowingCategories builds the activity and
 * polls until the list has rows, openCategory clicks a row and polls the grid, and
 * openFlowersFrame chains these into a frame tap and builds the editor from the intent the frames
 * screen started. Tests share state through PreferenceUtils keys, the BackendServer.PROPERTY
 * system property and the editor's static collageManager. The one test that points the property at
 * a dead port calls BackendServer.start() again in a finally block.
 */
package com.sylebex.pictureframes.photoframes;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.ListPhotoFramesAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.fragment.ListFrameFragment;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Define;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import unnamed.EditorType;
import unnamed.PreferenceUtils;

import static com.sylebex.pictureframes.photoframes.CollageFrameJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo Frames (issue 5): the categories from the back end or the cache, a category's grid, and a
 * frame downloaded into the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FramesJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Called for every test, so each one begins with the back end reachable unless it
        // overrides BackendServer.PROPERTY itself.
        BackendServer.start();
    }

    /** A cached catalogue as PhotoFrameActivity stores it, with the reload counters agreeing. */
    private static void cache(PhotoFrames... categories) {
        // The categories are wrapped in a Data object and stored as Gson JSON under CACHE_FRAMES,
        // the key that categoriesComeFromTheBackEndAndAreCached reads back after a fetch.
        Data data = new Data();
        data.listPhotoFrames = new ArrayList<>(Arrays.asList(categories));
        PreferenceUtils.putString("CACHE_FRAMES", new Gson().toJson(data));
        // The two counters are set equal (3 and 3), and the tests show that equal counters make
        // the activity read the cache. Raising RELOAD_PHOTO_FRAME_VALUE to 4 forces a fetch, after
        // which RELOAD_PHOTO_FRAME is also 4.
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME", 3);
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME_VALUE", 3);
    }

    private static PhotoFrames category(String name, String folder, int frames) {
        // Builds a category with one define whose frame list holds `frames` entries cycling
        // through four names. For example, frames = 6 gives /frame0, /frame1, /frame2, /frame3,
        // /frame0, /frame1, and total_image is set to the same count.
        PhotoFrames category = new PhotoFrames();
        category.name = name;
        category.folder = folder;
        category.thumb_folder = folder + "/thumb";
        category.icon = category.cover = "cover.png";
        Define define = new Define();
        define.frames = new ArrayList<>();
        for (int i = 0; i < frames; i++) {
            define.frames.add("/frame" + (i % 4) + ".png");
        }
        category.total_image = frames;
        category.defines = new ArrayList<>(Arrays.asList(define));
        return category;
    }

    private static RecyclerView categoryList(PhotoFrameActivity activity) {
        // This can be null before the layout is inflated, which is why openShowingCategories
        // checks for null before counting children.
        return activity.findViewById(R.id.list_frame_category);
    }

    private static String categoryName(PhotoFrameActivity activity, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // pass only positions already on screen.
        RecyclerView.ViewHolder holder = categoryList(activity).findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.text_category_name)).getText().toString();
    }

    private static PhotoFrameActivity openShowingCategories() throws InterruptedException {
        // setup() runs create, start and resume. The categories can arrive after that, so the test
        // polls until the list has at least one child.
        final PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        waitFor(() -> categoryList(activity) != null && categoryList(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView openCategory(PhotoFrameActivity activity, int position) throws InterruptedException {
        // Clicking a row is what turns the pager to the frames page (current item 1 in
        // aCategoryShowsEveryFrameWithAdRowsAndBackReturns).
        categoryList(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The grid is looked up after the click, because it belongs to the frames page the click
        // opens.
        final RecyclerView grid = activity.findViewById(R.id.grid_photo_Frames);
        waitFor(() -> grid.getChildCount() > 0);
        return grid;
    }

    /** The back end's nine-frame category (Flowers, an "Ad" entry at 6): the frame at this grid position opened in the editor. */
    private PhotoEditorActivity openFlowersFrame(int position) throws Exception {
        PhotoFrameActivity activity = openShowingCategories();
        // Position 1 of the back end's catalogue is the Flowers category.
        RecyclerView grid = openCategory(activity, 1);
        // A grid position past the visible rows has no view holder until it has been scrolled to,
        // so the test waits for the holder before using it.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        ImageView cell = ((ListPhotoFramesAdapter_RecycleView.ViewHolder) grid.findViewHolderForAdapterPosition(position)).imgPhotoFrame;
        // The grid shows each thumbnail whole.
        assertEquals(ImageView.ScaleType.FIT_CENTER, cell.getScaleType());
        // Storage is granted before the tap, so the tap goes straight to the download instead of
        // raising the request that aFrameIsDownloadedSavedAndOpenedInTheEditor answers by hand.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cell.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The editor is built from the exact intent the frames screen started, so its extras are
        // the ones the app wrote.
        return Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static int cellsOnceLaidOut() {
        // collageManager is static, so the cell count is read from the class. The cells are laid
        // out after setup, so the test polls until there is at least one container.
        waitFor(() -> PhotoEditorActivity.collageManager.containers.size() > 0);
        return PhotoEditorActivity.collageManager.containers.size();
    }

    @Test
    public void theSeventhFrameOpensWithItsOwnDefine() throws Exception {
        // With the "Ad" entry at 6, grid positions 0 to 5 are frames 1 to 6, so position 7 is the
        // seventh frame. Its define lays out 8 cells.
        openFlowersFrame(7);
        assertEquals(8, cellsOnceLaidOut());
    }

    @Test
    public void theLastFrameOpensWithItsOwnDefineAndAFrameWithoutOneClosesTheEditor() throws Exception {
        // Nine frames plus one "Ad" entry fill positions 0 to 9, so position 9 is the ninth and
        // last frame, with 9 cells.
        Intent intent = openFlowersFrame(9).getIntent();
        assertEquals(9, cellsOnceLaidOut());

        // The same intent is relaunched with total_image lowered to 8, which the test's name
        // describes as a frame without its own define.
        PhotoFrames selected = (PhotoFrames) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        selected.total_image = 8;
        intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", selected);
        PhotoEditorActivity closed = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup run before isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void theEditorsFramesPanelListsEveryFrame() throws Exception {
        PhotoEditorActivity editor = openFlowersFrame(1);
        // frameList is filled in after setup, so the test polls for it before counting.
        waitFor(() -> editor.frameList != null);
        // Nine frames and the "Ad" entry after the sixth.
        assertEquals(10, editor.frameList.recyclerViewListFrame.getAdapter().getItemCount());
    }

    @Test
    public void categoriesComeFromTheBackEndAndAreCached() throws Exception {
        PhotoFrameActivity activity = openShowingCategories();

        // Three categories is fewer than six, so no "Ad" row is added and the adapter count equals
        // the category count.
        assertEquals(3, categoryList(activity).getAdapter().getItemCount());
        assertEquals("Independence Day", categoryName(activity, 0));
        assertEquals("Photo Frames", activity.textTitle.getText().toString());
        // After a fetch, the catalogue JSON is written to CACHE_FRAMES; a category name the back
        // end sends appears in it.
        assertTrue(PreferenceUtils.getString("CACHE_FRAMES", "").contains("Flowers"));
    }

    @Test
    public void cacheIsUsedWhileTheReloadCountersAgreeAndRefetchedWhenTheyDiffer() throws Exception {
        // With the counters equal, the single cached category is shown first instead of the back
        // end's list.
        cache(category("Cached Hearts", "Birthday", 4));
        assertEquals("Cached Hearts", categoryName(openShowingCategories(), 0));

        // Making the counters differ forces a fetch: the back end's 3 categories replace the
        // cache, and RELOAD_PHOTO_FRAME is brought up to 4.
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME_VALUE", 4);
        PhotoFrameActivity refreshed = openShowingCategories();
        assertEquals(3, categoryList(refreshed).getAdapter().getItemCount());
        assertEquals(4, PreferenceUtils.getInt("RELOAD_PHOTO_FRAME", 0));
    }

    @Test
    public void aFailedFetchFallsBackToTheCache() throws Exception {
        cache(category("Cached Hearts", "Birthday", 4));
        // The counters differ, so the activity tries the back end first and can only show the
        // cached category after that fetch fails.
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME_VALUE", 4);
        int closedPort;
        // Binding port 0 gets a free port from the system. Closing the socket at once leaves
        // nothing listening there, so the fetch's connection is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            assertEquals("Cached Hearts", categoryName(openShowingCategories(), 0));
        } finally {
            // Calling start() again in the finally block undoes the property change even when the
            // assertion fails.
            BackendServer.start();
        }
    }

    @Test
    public void aCatalogueWithoutAFrameListShowsNoCategories() {
        // "{}" parses to a Data with no frame list. With equal counters the cache is used, so the
        // pager gets no adapter and the activity stays open.
        PreferenceUtils.putString("CACHE_FRAMES", "{}");
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME", 3);
        PreferenceUtils.putInt("RELOAD_PHOTO_FRAME_VALUE", 3);
        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();
        assertNull(activity.mViewPager.getAdapter());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNeitherNetworkNorCacheTheScreenCloses() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no cache written by this test, the screen shows the
        // not-connected toast and finishes.
        shadowOf(manager).setActiveNetworkInfo(null);

        PhotoFrameActivity activity = Robolectric.buildActivity(PhotoFrameActivity.class).setup().get();

        assertEquals(app.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCategoryShowsEveryFrameWithAdRowsAndBackReturns() throws Exception {
        PhotoFrames[] categories = new PhotoFrames[7];
        for (int i = 0; i < 7; i++) {
            // Seven cached categories of 14 frames each. After six categories an "Ad" row follows,
            // giving 8 rows with view type 2 at position 6.
            categories[i] = category("Category " + i, "Birthday", 14);
        }
        cache(categories);
        PhotoFrameActivity activity = openShowingCategories();
        // An "Ad" row follows every six categories.
        assertEquals(8, categoryList(activity).getAdapter().getItemCount());
        assertEquals(2, categoryList(activity).getAdapter().getItemViewType(6));

        RecyclerView grid = openCategory(activity, 0);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals("Category 0", activity.textTitle.getText().toString());
        // 14 frames and an "Ad" after every six: all 14 are shown, the last at position 15.
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // Positions 0 to 5 hold frames 1 to 6, 6 is an ad, 7 to 12 hold frames 7 to 12, 13 is an
        // ad, and 14 to 15 hold frames 13 and 14: 16 entries in all.
        assertEquals(16, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(6));
        assertEquals(2, adapter.getItemViewType(13));
        assertEquals(1, adapter.getItemViewType(15));
        // The frames page made again, as the pager does, shows the same frames.
        Fragment page = null;
        // The last ListFrameFragment in the manager is the frames page. Detaching and attaching it
        // tears down and rebuilds its view, and the rebuilt grid must still hold all 16 entries.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ListFrameFragment) page = fragment;
        }
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(16, ((RecyclerView) page.getView().findViewById(R.id.grid_photo_Frames)).getAdapter().getItemCount());

        // On the frames page, back returns the pager to the categories without closing the screen.
        // The toolbar back button then finishes the activity.
        activity.onBackPressed();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFrameIsDownloadedSavedAndOpenedInTheEditor() throws Exception {
        final PhotoFrameActivity activity = openShowingCategories();
        // Category 0 of the back end's catalogue is the Independence Day category, so the tapped
        // frame is read from that folder.
        RecyclerView grid = openCategory(activity, 0);
        ((ListPhotoFramesAdapter_RecycleView.ViewHolder) grid.findViewHolderForAdapterPosition(1)).imgPhotoFrame.performClick();
        // Storage is asked for first; the user allows it.
        assertEquals(1212, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The shadow only records the permission request, so the test delivers the granted result
        // to the activity itself, using the same request code.
        activity.onRequestPermissionsResult(1212, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME");
        // Grid position 1 gives a file named from the folder plus the position,
        // "IndependenceDay1.png", and the same position is stored in the selected frame.
        assertTrue(path.endsWith("IndependenceDay1.png"));
        assertTrue(new File(path).isFile());
        // A non-null decode shows the downloaded bytes form an image, not just a file.
        assertNotNull(BitmapFactory.decodeFile(path));
        assertEquals(EditorType.PHOTO_FRAME, intent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        PhotoFrames selected = (PhotoFrames) intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
        assertEquals("IndependenceDay", selected.getFolder());
        assertEquals(1, selected.getPhotoFramePosition());
        // The percentage dialog followed the download to its end, then closed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is the download progress dialog. It reached 100 before it was
        // dismissed.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aFailedDownloadShowsTheLoadFailedDialog() throws Exception {
        // The cached category points at a folder the back end does not serve, so the frame
        // download fails. Storage is granted up front so the tap starts the download directly.
        cache(category("Gone", "NoSuchFolder", 4));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final PhotoFrameActivity activity = openShowingCategories();
        RecyclerView grid = openCategory(activity, 0);
        ((ListPhotoFramesAdapter_RecycleView.ViewHolder) grid.findViewHolderForAdapterPosition(0)).imgPhotoFrame.performClick();

        // The loading dialog shows first; the load-failed dialog follows it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && app.getString(R.string.message_load_failed).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // After a failed download, no editor is started.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }
}
