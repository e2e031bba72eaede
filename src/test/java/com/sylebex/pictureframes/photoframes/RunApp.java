/*
 * Walks the app through user paths under Robolectric and writes a 1080 by 1920 PNG of each screen
 * it reaches, for people to look at. Every scenario begins with start, which follows the launcher
 * intent to LoadingActivity, ticks the consent box, taps start and lands on the menu. From there,
 * next and assertOpens pass control from screen to screen: next waits until an activity asks to
 * start another and returns that request, and assertOpens checks the request's target and builds
 * that activity as the system would. save renders a window to a file, and both save and
 * saveFromEditor are reused by RunCollage.
 */
package com.sylebex.pictureframes.photoframes;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.github.mylibrary.Notification.UI.DailogeNotice;
import com.github.mylibrary.Notification.UI.Notification_MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.ExitPage;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.LoadingActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PrivacyPolicyActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.RecommendedApp;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.SavedPhotoActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.util.FIRMessagingService;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sylebex.pictureframes.photoframes.StartMenuJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from its launcher as a user would and saves a PNG of each screen it reaches
 *  under target/screens/&lt;scenario&gt; (README: "Start the app"). Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Before
    public void setUp() {
        // The back end runs and storage and camera permissions are granted before any screen
        // starts, so screens that check these permissions find them granted.
        backend.BackendServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
    }

    /** Issue 3: launcher -> first-run consent -> menu, then the privacy page, More and Back from the menu. */
    @Test
    public void run() throws Exception {
        // Screenshots of this scenario go here, numbered by the order the screens appear.
        File dir = new File("target/screens/start");
        MenuActivity menu = start(dir);

        // The privacy page must load a URL ending in /privacy into its web view.
        menu.findViewById(R.id.privacy).performClick();
        PrivacyPolicyActivity privacy = assertOpens(PrivacyPolicyActivity.class, next(menu));
        assertTrue(shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView_BookingTab)).getLastLoadedUrl().endsWith("/privacy"));
        save(privacy, new File(dir, "03-privacy.png"));

        Intent more = null;
        // Up to 40 taps, each followed by 400 ms of main looper time. The loop stops at the first
        // activity the menu starts, and assertOpens then requires that activity to be
        // RecommendedApp.
        for (int i = 0; i < 40 && more == null; i++) {   // More opens the recommended apps or, by chance, an ad
            menu.findViewById(R.id.more).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            more = shadowOf(menu).getNextStartedActivity();
        }
        RecommendedApp recommended = assertOpens(RecommendedApp.class, more);
        ListView list = recommended.findViewById(R.id.listView);
        // The list fills asynchronously, so the test polls until the adapter has at least one row.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        save(recommended, new File(dir, "04-recommended-apps.png"));

        // Back from the menu starts an exit screen instead of closing the menu; tapping yes there
        // finishes that screen.
        menu.onBackPressed();
        ExitPage exit = assertOpens(ExitPage.class, next(menu));
        save(exit, new File(dir, "05-exit.png"));
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(exit.isFinishing());
    }

    /** Issues 12 and 21: after a first start, a type 1, a type 2 and a type 6 push message; each notification is tapped to its screen. */
    @Test
    public void push() throws Exception {
        File dir = new File("target/screens/push");
        // start(null) reaches the menu without screenshots, so first-run consent is given before
        // any push arrives.
        start(null);
        // The service is built after the app has started, the same way PushJobsTest builds it.
        FIRMessagingService service = Robolectric.buildService(FIRMessagingService.class).create().get();
        // Type 1 carries only a title and a message; type 2 adds link, image and campaign fields;
        // type 6 adds a link.
        service.onMessageReceived(message("type", "1", "title", "New frames", "msg", "Fresh frames are waiting in the app"));
        service.onMessageReceived(message("type", "2", "title", "Lantern night 2", "msg", "Twelve new frames, batch 2 of six",
                "link1", "https://example.com/lantern", "image", "https://example.com/lantern.png", "campaign", "lantern"));
        service.onMessageReceived(message("type", "6", "title", "News", "msg", "Read what is new", "link1", "https://example.com/news"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Three notifications remain, so each push got its own id instead of replacing the one
        // before.
        assertEquals(3, posted.size());
        List<Class<? extends Activity>> screens = java.util.Arrays.asList(MenuActivity.class, DailogeNotice.class, Notification_MainActivity.class);
        String[] titles = {"New frames", "Lantern night 2", "News"}, types = {"1", "2", "6"};
        Activity shown = null;
        for (int i = 0; i < 3; i++) {
            String title = titles[i];
            // Found by title rather than by position, so the test does not depend on the order of
            // the shadow's list.
            Notification n = posted.stream().filter(p -> title.equals(p.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
            n.contentIntent.send();   // the user taps the notification
            Intent tapped = null;
            // Drains every start queued on the application. The queue is empty afterwards, so the
            // next round sees only the starts caused by its own tap.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                tapped = started;     // the last of the task stack is the screen shown
            }
            shown = assertOpens(screens.get(i), tapped);
            // Round two, for example, writes 02-type2-DailogeNotice.png.
            save(shown, new File(dir, String.format("%02d-type%s-%s.png", i + 1, types[i], screens.get(i).getSimpleName())));
            if (i == 1) {   // the type 2 tap shows that push's title, message and campaign
                assertTrue(shownText(shown).contains("title: Lantern night 2\n")
                        && shownText(shown).contains("msg: Twelve new frames, batch 2 of six\n") && shownText(shown).contains("campaign: lantern\n"));
            }
        }
        // The type 6 tap shows the stored news item.
        assertTrue(shownText(shown).contains("News\nRead what is new"));
    }

    /**
     * Text of the first child of the content view; both the type 2 dialog and the news screen put
     * their text there.
     */
    private static String shownText(Activity shown) {
        return ((android.widget.TextView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** Issue 18: the first registration is refused; the app's retry registers it, so the next start from the launcher reaches the menu. */
    @Test
    public void refusedRegistration() throws Exception {
        // The back end refuses exactly one registration. start still reaches the menu, and the
        // second launch must go straight from the splash to the menu without the consent tap.
        backend.BackendServer.registrationsToRefuse.set(1);
        start(null);
        LoadingActivity splash = assertOpens(LoadingActivity.class, launcher());
        save(assertOpens(MenuActivity.class, next(splash)), new File("target/screens/registration/01-menu-on-next-start.png"));
    }

    /**
     * The same intent the home screen uses; assertOpens requires its component to be
     * LoadingActivity.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Follows the launcher to the first-run consent screen, gives consent as a user would and reaches the menu. */
    private static MenuActivity start(File dir) throws Exception {
        // Follows the launcher intent to the splash screen, which on a first run shows the consent
        // block.
        LoadingActivity splash = assertOpens(LoadingActivity.class, launcher());
        View start = splash.findViewById(R.id.start_activity);
        // The consent block with its start button must be showing, as it does on a first run.
        assertTrue(start.isShown());
        if (dir != null) save(splash, new File(dir, "01-consent.png"));
        ((android.widget.CheckBox) splash.findViewById(R.id.checkbox)).setChecked(true);
        // The box is ticked before the tap, in the order a user gives consent.
        start.performClick();
        MenuActivity menu = assertOpens(MenuActivity.class, next(splash));
        // The menu counts as ready once its new-update card is visible. The result is not
        // asserted, so the run goes on either way.
        waitFor(() -> menu.findViewById(R.id.cardview_new_update).getVisibility() == View.VISIBLE);
        if (dir != null) save(menu, new File(dir, "02-menu.png"));
        return menu;
    }

    /**
     * Waits until the activity has queued a start, then removes it from the queue, so a later call
     * returns the start after it.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks the intent opens the given screen and starts it as the system would. */
    private static <T extends Activity> T assertOpens(Class<T> type, Intent intent) {
        // The intent is compared by the class name of its component.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume; 500 ms of main looper time then lets delayed
        // callbacks run before the caller inspects the screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /**
     * Same alternating key and value form as the payloads in PushJobsTest: ("type", "1") gives
     * {type=1}.
     */
    private static RemoteMessage message(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        return new RemoteMessage(data);
    }

    /** Taps the editor's Save and returns the intent of the saved-photo screen it opens on the written file. */
    static Intent saveFromEditor(PhotoEditorActivity editor) {
        // Cleared first, so the start read afterwards comes from this Save tap and not from an
        // earlier one.
        shadowOf(editor).clearNextStartedActivities();
        editor.topTools.btnSave.performClick();
        // Saving finishes later, so the test polls until the editor queues the next screen.
        CollageFrameJobsTest.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent saved = shadowOf(editor).getNextStartedActivity();
        assertEquals(SavedPhotoActivity.class.getName(), saved.getComponent().getClassName());
        // The path extra must name a file that already exists when the saved-photo screen is
        // started.
        assertTrue(new File(saved.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")).isFile());
        return saved;
    }

    /**
     * Creates any missing folders, lays out the decor view at exactly 1080 by 1920 pixels whatever
     * the configured screen, draws it into an ARGB_8888 bitmap and writes it as PNG. PNG is
     * lossless, so the quality argument of 100 has no effect.
     */
    static void save(Activity activity, File file) throws Exception {
        file.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
