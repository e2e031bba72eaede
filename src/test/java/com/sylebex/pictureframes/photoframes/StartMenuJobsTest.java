/*
 * Drives the app's start-up and main menu under Robolectric against a local HTTP back end started
 * in setUp. It covers the splash with its consent tick and registration, the menu's buttons and
 * rating prompt, the privacy page, the recommended-apps list with its daily cache, and the exit
 * page. Each test builds an activity, clicks its views, then inspects the next started intent,
 * toasts, dialogs and stored preferences. Replies arrive on real threads, so waitFor alternates
 * short sleeps with advancing the paused main looper until a condition holds. tearDown waits for
 * the shared HTTP client to go idle, so a late reply is handled inside the test that caused it.
 */
package com.sylebex.pictureframes.photoframes;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.ExitPage;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.LoadingActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoFrameActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoGalleryActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PrivacyPolicyActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.RecommendedApp;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;

import org.junit.After;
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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import unnamed.AnalyticsConstants;
import unnamed.AppCacheDatabase;
import unnamed.AppConstants;
import unnamed.EditorType;
import unnamed.HttpUtils;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;
import unnamed.TokenRegistrar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up and main menu (issue 3): splash, consent, registration, first screen, the menu's
 * buttons, the privacy page, the recommended apps and the exit page, with the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMenuJobsTest {
    /**
     * Robolectric's application, fetched again in setUp for each test; it supplies system
     * services, shared preferences, string resources and permission grants.
     */
    private Application app;
    /**
     * Base URL of the local back end, built from the port BackendServer.start returns; the privacy
     * test compares the WebView's loaded URL against it.
     */
    private String server;
    /**
     * Today's date in the same dd-MMM-yyyy form the tests use for stale dates such as 01-Jan-2000,
     * so cache-date assertions can compare strings directly.
     */
    private final String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

    /**
     * Runs before every test: starts the server, records its URL and clears the static
     * TokenRegistrar.callback, so no callback set by an earlier test remains.
     */
    @Before
    public void setUp() {
        server = "http://127.0.0.1:" + backend.BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        TokenRegistrar.callback = null;
    }

    /** Lets a reply still on its way (the menu's recommended rows) land in this test, not in the next one's start-up. */
    @After
    public void tearDown() throws InterruptedException {
        // Fails if calls on HttpUtils.client's dispatcher are still running after waitFor's full
        // budget. The final idle then delivers any callback those calls posted to the main thread.
        assertTrue(waitFor(() -> HttpUtils.client.dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in 100 ms steps (real network calls finish meanwhile) until done. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds. Each round sleeps 20 ms of real time so background threads progress,
        // then advances the main looper by 100 ms so posted and delayed tasks run. That totals
        // about 3 s of real time and 15 s of looper time. The condition is checked before each
        // round, so a condition that already holds returns at once.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Re-checks after the loop, so a timeout returns false rather than throwing. waitFor(() ->
        // false) is used on purpose to spend the whole budget and flush pending work.
        return done.getAsBoolean();
    }

    /**
     * Makes the shadow ConnectivityManager report a connected Wi-Fi network, or no active network
     * at all when online is false; the app's connectivity checks see the latter as offline.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * The "GCM" preferences file, which the tests read for the registration id, the FCM token and
     * api_key; mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences gcm() {
        return app.getSharedPreferences("GCM", 0);
    }

    /**
     * Polls until the activity has queued a start, then pops that intent. peek leaves the intent
     * in the queue, so get still returns it. On timeout the result is null, and the caller's
     * getComponent then throws.
     */
    private Intent next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first-screen data as LoadingActivity caches it, taken from the stand-in's reply. */
    private MenuActivity menu() throws Exception {
        // Relative path, so the tests must run with the working directory holding the stubs
        // folder.
        String reply = new String(Files.readAllBytes(Paths.get("stubs/backend/data/v1/getfirstscreen")));
        // Only the reply's data object is stored, re-serialised, under CACHE_FIRSTSCREEN before
        // the menu is built, so MenuActivity reads it during onCreate.
        PreferenceUtils.putString("CACHE_FIRSTSCREEN", JsonParser.parseString(reply).getAsJsonObject().get("data").toString());
        // setup() runs create, start, resume and visible, so the menu is fully shown when
        // returned.
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Clicks a menu button and lets its bounce run to the end, where the action runs. */
    private void tap(MenuActivity menu, int id) {
        // The click only queues work. The 400 ms advance lets the queued action run, so callers
        // can read getNextStartedActivity straight away without waitFor.
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void firstStartAsksConsentThenRegistersFetchesFirstScreenAndOpensMenuOnce() throws Exception {
        // Built online with no consent stored, so the splash shows its start button.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_activity).getVisibility());
        // Before consent the token poll registers and loads the first screen, but opens nothing.
        assertTrue(waitFor(() -> !PreferenceUtils.getString("CACHE_FIRSTSCREEN", "").isEmpty()));
        // Three more seconds of looper time would let a start triggered without consent reach the
        // queue; the null check below proves none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((CheckBox) splash.findViewById(R.id.checkbox)).setChecked(true);
        splash.findViewById(R.id.start_activity).performClick();

        // The consent click starts the menu asynchronously, so next() polls for it.
        Intent started = next(splash);
        assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(PreferenceUtils.getBoolean("OPEN_FIRST_APP", false));
        assertEquals(View.GONE, splash.findViewById(R.id.start_activity).getVisibility());
        // The registration id comes from the local server, which gives it a reg- prefix.
        assertTrue(gcm().getString(AppConstants.KEY_REGISTRATION_ID, "").startsWith("reg-"));
        assertTrue(PreferenceUtils.getString("CACHE_FIRSTSCREEN", "").contains("Anime"));
        // The splash finishes itself once it has started the menu.
        assertTrue(splash.isFinishing());
        // Consent, the registration callback and the poll all load the first screen; one menu opens.
        waitFor(() -> false);
        // next() already consumed the menu intent, so any intent left here would be a second menu
        // start.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aRefusedFirstRegistrationIsRetriedSoTheNextStartReachesTheMenu() throws Exception {
        // Makes the server refuse exactly one registration; the counter reaching 0 below shows
        // that the app sent a further request.
        backend.BackendServer.registrationsToRefuse.set(1);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ((CheckBox) splash.findViewById(R.id.checkbox)).setChecked(true);
        splash.findViewById(R.id.start_activity).performClick();
        assertEquals(MenuActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(0, backend.BackendServer.registrationsToRefuse.get());

        // A fresh splash acts as the next launch: OPEN_FIRST_APP is now set, so it reaches the
        // menu with no click.
        LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(gcm().getString(AppConstants.KEY_REGISTRATION_ID, "").startsWith("reg-"));
    }

    @Test
    public void returningUserWaitsForRegistrationIdAndUsesItAsApiKey() throws Exception {
        // Consent is already stored, so the splash hides the tick box and proceeds on its own.
        PreferenceUtils.putBoolean("OPEN_FIRST_APP", true);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.checkbox).getVisibility());

        assertEquals(MenuActivity.class.getName(), next(splash).getComponent().getClassName());
        String id = gcm().getString(AppConstants.KEY_REGISTRATION_ID, "");
        assertTrue(id.startsWith("reg-"));
        // The api_key stored must equal the registration id.
        assertEquals(id, gcm().getString("api_key", ""));
        // The default "?" keeps a missing token from passing the check, unless the instance token
        // were also "?".
        assertEquals(gcm().getString(AppConstants.KEY_FCM_TOKEN, "?"), com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken());
    }

    @Test
    public void consentIsRefusedOfflineAndWithoutTheTick() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Going offline only after setup means start-up saw a network; only the click sees
        // offline.
        setOnline(false);
        ((CheckBox) splash.findViewById(R.id.checkbox)).setChecked(true);
        splash.findViewById(R.id.start_activity).performClick();
        // Offline takes precedence even with the tick set.
        assertEquals(app.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());

        setOnline(true);
        ((CheckBox) splash.findViewById(R.id.checkbox)).setChecked(false);
        splash.findViewById(R.id.start_activity).performClick();
        // Online but unticked gives the privacy message; consent stays unrecorded and the button
        // stays visible.
        assertEquals(app.getString(R.string.message_Privacy), ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceUtils.getBoolean("OPEN_FIRST_APP", false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_activity).getVisibility());

        splash.findViewById(R.id.text_privacy).performClick();
        // Read without waiting, so opening the privacy page must happen within the click.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsOneNoInternetDialogWithItsThreeButtons() {
        // Offline before setup, so the no-internet dialog appears during start-up; exactly one
        // dialog is expected.
        setOnline(false);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.setting).performClick();
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
        // Retry while still offline shows the toast and a new dialog instance rather than
        // reopening the old one.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(app.getString(R.string.message_not_connect_network), ShadowToast.getTextOfLatestToast());
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // The no button closes the splash.
        again.findViewById(R.id.no).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashIgnoresBackAndClosesTheAppAfterThirtySeconds() {
        setOnline(false);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Back is ignored: the splash keeps running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // 31 s of looper time passes the 30 s close timer. The assertions below show that the
        // timer toasts, finishes the splash and sets OPEN_FIRST_APP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Closing App, Something went wrong, please try after sometime.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertTrue(PreferenceUtils.getBoolean("OPEN_FIRST_APP", false));
    }

    @Test
    public void menuIsDecoratedFromTheFirstScreenAndFillsRecommendedRowsFromTheServer() throws Exception {
        // A date far in the past makes the saved ad config stale, so the menu fetches it again.
        PreferenceUtils.put(AnalyticsConstants.AD_DATE, "01-Jan-2000");
        PreferenceUtils.put(AnalyticsConstants.AD_DATA, "{}");
        MenuActivity menu = menu();
        // A stale ad config is refreshed and dated today.
        assertEquals(today, PreferenceUtils.get(AnalyticsConstants.AD_DATE, ""));
        // The menu's background colour and the three trending stickers below are expected to come
        // from the cached first-screen data.
        assertEquals(0xFFFFF8E1, ((ColorDrawable) menu.findViewById(R.id.back_color).getBackground()).getColor());
        assertEquals(3, ((RecyclerView) menu.findViewById(R.id.stickers_list)).getAdapter().getItemCount());
        // Opening the menu sets RELOAD_PHOTO_FRAME_VALUE to 1 and creates the no-media path on
        // disk.
        assertEquals(1, PreferenceUtils.get("RELOAD_PHOTO_FRAME_VALUE", 0));
        assertTrue(new File(StringConstants.appNoMediaPath).exists());

        // The new-update card becomes visible only after the recommended reply arrives, so this
        // polls. The server's reply gives two rows in each group and is cached with today's date.
        assertTrue(waitFor(() -> menu.findViewById(R.id.cardview_new_update).getVisibility() == View.VISIBLE));
        assertEquals(2, ((RecyclerView) menu.findViewById(R.id.recycler_view_new_update_app)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) menu.findViewById(R.id.recycler_view_trading_app)).getAdapter().getItemCount());
        assertEquals(today, PreferenceUtils.get(AnalyticsConstants.RECOMMENDED_DATE, ""));
        assertTrue(PreferenceUtils.get(AnalyticsConstants.RECOMMENDED_JSON, "").contains("RecomendedApps"));
    }

    @Test
    public void recommendedRowsComeFromTodaysCacheAndAnEmptyGroupHidesItsCard() throws Exception {
        // Today's date makes the menu use this cached JSON instead of asking the server. It holds
        // a single app, of type 1.
        PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_DATE, today);
        PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_JSON, "{\"App_Version\":\"1.0\",\"RecomendedApps\":[{\"name\":\"Cached\","
                + "\"icon\":\"http://images.example/uploads/RecommendedApps/app1.png\",\"icon2\":\"\",\"icon3\":\"\",\"link\":\"https://x\",\"type\":\"1\"}]}");
        MenuActivity menu = menu();
        // Served from the cache, the card is visible straight after setup with no waiting.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cardview_new_update).getVisibility());
        assertEquals(1, ((RecyclerView) menu.findViewById(R.id.recycler_view_new_update_app)).getAdapter().getItemCount());
        // No cached app falls in the trending group, so its card is hidden, and the loader is
        // hidden as well.
        assertEquals(View.GONE, menu.findViewById(R.id.cardview_treading).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.progress_HistoryLoader).getVisibility());
    }

    @Test
    public void collageAndEditorPickPicturesThenOpenTheEditor() throws Exception {
        MenuActivity menu = menu();
        // The collage button starts the picker with KEY_ACTION 0; returning three paths opens the
        // collage editor with grid style 3.
        tap(menu, R.id.college);
        Intent pick = shadowOf(menu).getNextStartedActivity();
        assertEquals(PickImageExtendsActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(0, pick.getIntExtra("KEY_ACTION", -1));
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg", "/c.jpg"))));
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(EditorType.PHOTO_COLLAGE, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals(3, editor.getIntExtra("BUNDLE_KEY_GRID_STYLE", 0));

        tap(menu, R.id.btnPhotoEditor);
        pick = shadowOf(menu).getNextStartedActivity();
        // The editor button uses KEY_ACTION 1, and its result is one path under
        // KEY_PATH_IMAGE_RESULT.
        assertEquals(1, pick.getIntExtra("KEY_ACTION", -1));
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", "/a.jpg"));
        editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditorType.PHOTO_EDITOR, editor.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR"));
        assertEquals("/a.jpg", editor.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"));
        // Without a sticker choice, the first tab is Stickers.
        assertEquals("Stickers", editor.getStringExtra("BUNDLE_KEY_FIRST_TAB_NAME"));

        // A trending sticker opens the editor on its own category, as the first tab.
        RecyclerView stickers = menu.findViewById(R.id.stickers_list);
        // Measuring and laying out creates the RecyclerView's children; without it getChildAt
        // returns null.
        stickers.measure(0, 0);
        stickers.layout(0, 0, 1000, 300);
        // The second trending entry is the Tattoo category, which also sets IS_SORT_TAB.
        stickers.getChildAt(1).performClick();
        pick = shadowOf(menu).getNextStartedActivity();
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("KEY_PATH_IMAGE_RESULT", "/b.jpg"));
        editor = shadowOf(menu).getNextStartedActivity();
        assertEquals("Tattoo", editor.getStringExtra("BUNDLE_KEY_FIRST_TAB_NAME"));
        assertTrue(editor.getBooleanExtra("IS_SORT_TAB", false));

        // A cancelled pick opens nothing.
        tap(menu, R.id.college);
        // A cancelled result with null data starts nothing.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void framesOpensTheFramesScreenAndEveryTenthTapAsksForARating() throws Exception {
        MenuActivity menu = menu();
        tap(menu, R.id.start);
        Intent frames = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhotoFrameActivity.class.getName(), frames.getComponent().getClassName());
        // After this tap the rate counter reads 2.
        assertEquals(2, PreferenceUtils.get("SHARF_RATECOUNT", 0));

        // With the counter at 10, the next tap shows the rating dialog instead of starting the
        // frames screen.
        PreferenceUtils.put("SHARF_RATECOUNT", 10);
        tap(menu, R.id.start);
        assertNull(shadowOf(menu).getNextStartedActivity());
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rate)).setRating(5);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(menu).getNextStartedActivity().getDataString());
        assertEquals(1, PreferenceUtils.get("SHARF_RATECHECK", 0));
        assertFalse(rate.isShowing());

        // Once rated, the tenth tap opens the frames screen again.
        PreferenceUtils.put("SHARF_RATECOUNT", 20);
        tap(menu, R.id.start);
        assertEquals(PhotoFrameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutFirstScreenDataTheAdvertisedAppOpensNothing() {
        // Built without menu(), so no first-screen data is cached.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        tap(menu, R.id.ad_apps);
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void storeShareRateAndDisclaimerButtons() throws Exception {
        MenuActivity menu = menu();
        tap(menu, R.id.ad_apps);
        // The advertised app's package comes from the cached first-screen data.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoapps", shadowOf(menu).getNextStartedActivity().getDataString());
        tap(menu, R.id.moreapps);
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(menu).getNextStartedActivity().getDataString());
        // This rate button opens the store page directly; btnRateApp_Recomended below opens a
        // rating dialog instead.
        tap(menu, R.id.btnRateApp_Recomended1);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());

        tap(menu, R.id.share);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the sharing string, a space, then the app's store link.
        assertEquals(app.getString(R.string.sharing) + " https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        tap(menu, R.id.btnRateApp_Recomended);
        Dialog rate = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and opens nothing.
        rate.findViewById(R.id.txtNoExit).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Disclaimer and privacy are clicked without tap(), so they act within the click itself.
        menu.findViewById(R.id.text_disclaimer).performClick();
        assertEquals(app.getString(R.string.Disclaimer), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        menu.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCreationsNeedsStorageAndSavedPictures() throws Exception {
        // Storage permission is granted, so the tap reaches the check on the save folder.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(StringConstants.savePath);
        folder.mkdirs();
        // Emptying the save folder makes the first tap find no pictures.
        for (File f : folder.listFiles()) f.delete();
        MenuActivity menu = menu();
        tap(menu, R.id.creation);
        assertEquals(app.getString(R.string.message_no_photo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A single one-byte Picture1.jpg is enough for the gallery to open.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "Picture1.jpg"))) {
            out.write(1);
        }
        tap(menu, R.id.creation);
        assertEquals(PhotoGalleryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreOpensRecommendedAppsOrAnAdAndBackOpensTheExitPage() throws Exception {
        MenuActivity menu = menu();
        Intent recommended = null;
        // More opens either RecommendedApp or something else, so up to 40 taps are tried until an
        // intent comes out. If none does, recommended stays null and getComponent throws.
        for (int i = 0; i < 40 && recommended == null; i++) {
            tap(menu, R.id.more);
            recommended = shadowOf(menu).getNextStartedActivity();
        }
        assertEquals(RecommendedApp.class.getName(), recommended.getComponent().getClassName());

        // Back starts the exit page but does not finish the menu.
        menu.onBackPressed();
        Intent exit = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitPage.class.getName(), exit.getComponent().getClassName());
        assertFalse(menu.isFinishing());
        // The exit page is built from the very intent the menu started.
        ExitPage page = Robolectric.buildActivity(ExitPage.class, exit).setup().get();
        page.findViewById(R.id.exit_yes).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyPageLoadsThePolicyFromTheBackEnd() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        WebView web = privacy.findViewById(R.id.webView_BookingTab);
        // The WebView loads the server's /privacy path.
        assertEquals(server + "/privacy", shadowOf(web).getLastLoadedUrl());
        // The page's tracker stores "1" under its stateKey once set up.
        assertEquals("1", PreferenceUtils.getString(privacy.tracker.stateKey, ""));
    }

    @Test
    public void recommendedAppsScreenListsTheServersAppsAndCachesThemForTheDay() throws Exception {
        RecommendedApp screen = Robolectric.buildActivity(RecommendedApp.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        // The list adapter appears only after the server reply, which gives four apps and writes
        // one cache row dated today.
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(4, list.getAdapter().getCount());
        AppCacheDatabase db = new AppCacheDatabase(app);
        assertEquals(1, db.getEntries().size());
        assertEquals(today, db.getEntries().get(0).getDate());

        // Today's row is used as it is; an older one is fetched again and updated in place.
        db.updateEntry(db.getEntries().get(0).getId(), today, "{\"App_Version\":\"1.0\",\"RecomendedApps\":[{\"name\":\"Cached\",\"icon\":\"\",\"link\":\"https://x\",\"type\":\"1\"}]}");
        // The row was just set to today, so this screen shows the one-app cached JSON straight
        // away.
        ListView cached = Robolectric.buildActivity(RecommendedApp.class).setup().get().findViewById(R.id.listView);
        assertEquals(1, cached.getAdapter().getCount());
        // Back-dating the row while keeping its JSON forces a fetch; the row count staying at 1
        // shows the row is updated in place, not added.
        db.updateEntry(db.getEntries().get(0).getId(), "01-Jan-2000", db.getEntries().get(0).getJson());
        ListView refreshed = Robolectric.buildActivity(RecommendedApp.class).setup().get().findViewById(R.id.listView);
        assertTrue(waitFor(() -> refreshed.getAdapter() != null));
        assertEquals(4, refreshed.getAdapter().getCount());
        assertEquals(1, db.getEntries().size());
        assertEquals(today, db.getEntries().get(0).getDate());
    }

    @Test
    public void recommendedAppsOfflineUsesAnyCachedRowOrSaysToConnect() {
        setOnline(false);
        // Offline with an empty cache, the list gets no adapter and a toast asks for a connection.
        ListView empty = Robolectric.buildActivity(RecommendedApp.class).setup().get().findViewById(R.id.listView);
        assertNull(empty.getAdapter());
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());

        // Offline, any cached row is used, even one dated long ago.
        new AppCacheDatabase(app).addEntry("01-Jan-2000", "{\"App_Version\":\"1.0\",\"RecomendedApps\":[{\"name\":\"Old\",\"icon\":\"\",\"link\":\"https://x\",\"type\":\"3\"}]}");
        ListView old = Robolectric.buildActivity(RecommendedApp.class).setup().get().findViewById(R.id.listView);
        assertEquals(1, old.getAdapter().getCount());
    }
}
