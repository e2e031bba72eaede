/*
 * Drives the push-message service under Robolectric and checks what each payload leaves behind:
 * the posted notification, the activity its tap starts, the stored news text and broadcast, and
 * the saved and registered token. setUp starts the local back end, builds one service and fetches
 * the notification manager. Each test then feeds alternating key and value strings through
 * deliver, which calls onMessageReceived directly and reads back the notification filed under the
 * service's static notificationId. The font test stands apart and only builds three text views to
 * read their typefaces.
 */
package com.sylebex.pictureframes.photoframes;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import com.github.mylibrary.Notification.Push.FCMActivity;
import com.github.mylibrary.Notification.UI.CustomeWebView;
import com.github.mylibrary.Notification.UI.DailogeNotice;
import com.github.mylibrary.Notification.UI.Dailoge_Option;
import com.github.mylibrary.Notification.UI.Dailoge_Text;
import com.github.mylibrary.Notification.UI.Notification_MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.CustomUIControl.CustomTextViewDemo;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.CustomUIControl.CustomTextViewRobotoMedium;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.CustomUIControl.CustomTextViewRobotoRegular;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.util.FIRMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;

import static com.sylebex.pictureframes.photoframes.StartMenuJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages (issue 12): a new token registered with the back end, each message type posting
 * its notification and tap target, the news store, and the custom-font text views.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Application app;
    /**
     * One service per test, built through Robolectric so it has a context; deliver and onNewToken
     * call it directly, with no messaging transport in between.
     */
    private FIRMessagingService service;
    /**
     * Read through its shadow, which records every notification posted while the test runs.
     */
    private NotificationManager manager;

    @Before
    public void setUp() {
        // Started before the service is built, so requests the service sends, such as the token
        // registration checked below, find the back end already running.
        backend.BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(FIRMessagingService.class).create().get();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the data payload from alternating key and value arguments: ("type", "1", "title",
     * "T") gives {type=1, title=T}.
     */
    private Notification deliver(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        // The handler runs synchronously here, so the notification, if any, is already posted when
        // the shadow is queried on the next line.
        service.onMessageReceived(new RemoteMessage(data));
        // A posted message takes the id after its request code; a dropped one posts nothing.
        return shadowOf(manager).getNotification(FIRMessagingService.notificationId);
    }

    /**
     * A pending intent built from a task stack saves its intents parents first, so the last one is
     * the screen left on top after the tap.
     */
    private Intent tapTarget(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void eachMessageTypePostsItsNotificationWithItsTapTarget() {
        // Indexed by type minus one: type 1 opens MenuActivity, type 5 opens CustomeWebView.
        Class<?>[] targets = {MenuActivity.class, DailogeNotice.class, Dailoge_Text.class, Dailoge_Option.class, CustomeWebView.class};
        for (int type = 1; type <= 5; type++) {
            // Title and text carry the round's number, so a stale notification from an earlier
            // round would fail the checks below.
            Notification n = deliver("type", "" + type, "title", "Title " + type, "msg", "Text " + type, "link1", "https://l");
            assertEquals("Title " + type, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Text " + type, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The channel id is the app_name string followed by channel_01; an app name of X gives
            // Xchannel_01.
            assertEquals(app.getString(R.string.app_name) + "channel_01", n.getChannelId());
            assertEquals(R.drawable.ic_stat_fcm, n.getSmallIcon().getResId());
            // Auto-cancel removes the notification once it is tapped.
            assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            Intent tap = tapTarget(n);
            assertEquals(targets[type - 1].getName(), tap.getComponent().getClassName());
            // Types 2 to 5 hand the whole payload to their screen.
            assertEquals(type == 1 ? null : "https://l", tap.getStringExtra("link1"));
        }
        // An unknown type such as 9 still posts its title and text, but with no content intent, so
        // tapping it starts nothing.
        Notification other = deliver("type", "9", "title", "T", "msg", "M");
        assertEquals("T", other.extras.getString(Notification.EXTRA_TITLE));
        assertNull(other.contentIntent);
    }

    @Test
    public void malformedPayloadPostsNothing() {
        // No type key, a type that is not a number, and no msg key each make the service drop the
        // message.
        assertNull(deliver("title", "T", "msg", "M"));
        assertNull(deliver("type", "x", "title", "T", "msg", "M"));
        assertNull(deliver("type", "1", "title", "T"));
    }

    @Test
    public void newsMessageIsStoredAndBroadcastAndOpensTheNewsScreen() {
        // Type 6 is the news type: besides posting, it writes to the NOTIFICATIONS preferences
        // under News and sends a broadcast.
        Notification n = deliver("type", "6", "title", "News", "msg", "Body", "link1", "https://n", "image", "http://i/x.png");
        assertEquals(Notification_MainActivity.class.getName(), tapTarget(n).getComponent().getClassName());
        // The stored value is JSON text, so the check looks for the quoted title field and for the
        // link.
        String news = app.getSharedPreferences("NOTIFICATIONS", 0).getString("News", "");
        assertTrue(news.contains("\"title\":\"News\"") && news.contains("https://n"));
        // The app's most recent broadcast is the one sent for this delivery.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(FCMActivity.NEW_NOTIFICATION, broadcast.getAction());
        assertEquals("MUST", broadcast.getStringExtra("DUMMY"));

        // A second news message is added to what is stored rather than replacing it: both titles
        // remain afterwards.
        deliver("type", "6", "title", "Second", "msg", "Body");
        assertTrue(app.getSharedPreferences("NOTIFICATIONS", 0).getString("News", "").contains("Second"));
        assertTrue(app.getSharedPreferences("NOTIFICATIONS", 0).getString("News", "").contains("\"title\":\"News\""));
    }

    @Test
    public void tappedNewsMessageShowsTheStoredNews() {
        Intent tapped = tapTarget(deliver("type", "6", "title", "Frames week", "msg", "New frames every day"));
        // Starts the news screen with the same intent the tap would fire. The first child of its
        // content view holds the stored items as title, newline, message.
        Notification_MainActivity screen = Robolectric.buildActivity(Notification_MainActivity.class, tapped).setup().get();
        TextView shown = (TextView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("Frames week\nNew frames every day"));
    }

    @Test
    public void newTokenIsRegisteredWithTheBackEnd() throws Exception {
        // The token is written at once to the GCM preferences, while registration with the back
        // end finishes later. waitFor therefore polls until a registration id starting with reg-
        // has been saved.
        service.onNewToken("token-from-push");
        assertEquals("token-from-push", app.getSharedPreferences("GCM", 0).getString(AppConstants.KEY_FCM_TOKEN, ""));
        assertTrue(waitFor(() -> app.getSharedPreferences("GCM", 0).getString(AppConstants.KEY_REGISTRATION_ID, "").startsWith("reg-")));
    }

    @Test
    public void customTextViewsUseTheirFonts() {
        Context context = RuntimeEnvironment.getApplication();
        // CustomTextViewRobotoRegular takes an attribute set as well as a context; null is passed
        // here.
        TextView[] views = {new CustomTextViewDemo(context), new CustomTextViewRobotoMedium(context), new CustomTextViewRobotoRegular(context, null)};
        for (TextView view : views) {
            Typeface typeface = view.getTypeface();
            // Each view must carry a typeface set by its own code, not the platform default.
            assertTrue(typeface != null && typeface != Typeface.DEFAULT);
        }
        // The demo and medium views must not share the same typeface.
        assertNotEquals(views[0].getTypeface(), views[1].getTypeface());
    }
}
