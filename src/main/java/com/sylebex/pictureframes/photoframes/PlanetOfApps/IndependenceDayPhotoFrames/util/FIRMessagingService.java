/*
 * Turns each Firebase data message into a system notification whose tap opens a screen picked by
 * the numeric type field, from 1 to 6. showNotification copies the data into a Bundle, which
 * supplies the title and msg text and, for types 2 to 5, the extras of the opened screen. Each
 * case builds its PendingIntent through a TaskStackBuilder so the screen opens with its parent
 * stack; type 6 also stores the item under News and broadcasts FCMActivity.NEW_NOTIFICATION. A new
 * token subscribes the app to two topics and is handed to PushTokenHelper.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.MenuActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.github.mylibrary.Notification.Push.FCMActivity;
import com.github.mylibrary.Notification.UI.CustomeWebView;
import com.github.mylibrary.Notification.UI.DailogeNotice;
import com.github.mylibrary.Notification.UI.Dailoge_Option;
import com.github.mylibrary.Notification.UI.Dailoge_Text;
import com.github.mylibrary.Notification.UI.Notification_MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Map;

import unnamed.NotificationItem;
import unnamed.NotificationStore;
import unnamed.PushTokenHelper;

public class FIRMessagingService extends FirebaseMessagingService {

    // Starts from the clock, so a new process does not reuse the ids of notifications still shown.
    public static int notificationId = (int) System.currentTimeMillis();
    public TaskStackBuilder stackBuilder;
    public SharedPreferences prefs;
    public boolean silent = false;

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        // Any exception while building, such as a missing or non-numeric type or a missing msg, is
        // swallowed, so that message shows nothing, though type 6 may already have saved its item
        // and sent its broadcast.
        try {
            showNotification(remoteMessage.getData());
        }catch (Exception e){}

    }

    @Override
    public void onNewToken(String s) {

        // Runs on each new token, so the two topic subscriptions are made again for it.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("ADVANCE_PUSH");
        PushTokenHelper.handleToken(this,s);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        new Handler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a foreground notification, if this service had one, when it stops.
        stopForeground(true);

    }

    public final void showNotification(Map<String,String> map) {

        // Each message gets its own request code, so FLAG_UPDATE_CURRENT never replaces the extras
        // of an earlier pending notification. The counter is static and starts from the clock in
        // a new process.
        int timestamp = ++notificationId;

        Bundle bundle = new Bundle();
        // Every value is copied as a String; this Bundle is the single source for the text below
        // and for the extras.
        for (String key : map.keySet()) {
            bundle.putString(key,map.get(key));
        }

        prefs = getSharedPreferences("UPDATE_INSTANCE",MODE_PRIVATE);
        prefs.edit();

        Intent intent = new Intent(getApplicationContext(), Notification_MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = null;


        // Integer.parseInt throws on a null or non-numeric type, ending the method before any
        // notification. Example: type "4" opens Dailoge_Option with all the data as extras.
        switch (Integer.parseInt(bundle.getString("type"))) {
            case 1:
                // launch_apps
                intent = new Intent(getApplicationContext(), MenuActivity.class);
                // Types 1 and 6 open their screen with no extras; the parent stack comes from the
                // manifest, so Back leads up through the declared parents.
                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 2:
                // Show Notice

                intent = new Intent(getApplicationContext(), DailogeNotice.class);
                intent.putExtras(bundle);

                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;

            case 3:
                intent = new Intent(getApplicationContext(), Dailoge_Text.class);
                intent.putExtras(bundle);

                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;

            case 4:
                intent = new Intent(getApplicationContext(), Dailoge_Option.class);
                intent.putExtras(bundle);

                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 5:
                intent = new Intent(getApplicationContext(), CustomeWebView.class);
                intent.putExtras(bundle);

                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case 6:
                // notification
                intent = new Intent(getApplicationContext(), Notification_MainActivity.class);

                stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = stackBuilder.getPendingIntent(timestamp,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // Stores title, msg, link1 and image in the News list before the broadcast, so a
                // receiver of NEW_NOTIFICATION can read the item already saved.
                NotificationItem notificationModel = new NotificationItem(bundle.getString("title"),bundle.getString("msg"),bundle.getString("link1"),bundle.getString("image"));
                new NotificationStore(getApplicationContext()).save(notificationModel,"News");

                Intent intent1 = new Intent(FCMActivity.NEW_NOTIFICATION);
                intent1.putExtra("DUMMY","MUST");
                sendBroadcast(intent1);
                break;

            // Any other type leaves pendingIntent null; the notification is still posted but has
            // no tap action.
            default:


                break;
        }


        // Posting is skipped only while silent is true; it starts false.
        if (!silent) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // One channel per app, named from the app label with channel_01 appended; the builder
            // below must use this same id.
            String channelId = getString(R.string.app_name) + "channel_01";
            String channelName = getString(R.string.app_name);

            NotificationCompat.Builder notificationBuilder;

            // Channels exist only from Android O; creating one whose id already exists does not
            // reset the user's settings for it, so doing this for every message keeps the existing
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel
                        (channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

                notificationBuilder = new NotificationCompat.Builder(this, channelId);
                notificationManager.createNotificationChannel(notificationChannel);
            } else {
                // Before O the system ignores the channel id.
                notificationBuilder = new NotificationCompat.Builder(this, channelId);
            }

            notificationBuilder.setSmallIcon(R.drawable.ic_stat_fcm);

            // A missing title gives a notification with no title line rather than an error.
            notificationBuilder.setContentTitle(bundle.getString("title"));

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            // BigTextStyle lets the full msg show when expanded; a missing msg throws here.
            style.bigText(bundle.getString("msg").toString());
            notificationBuilder.setStyle(style);

            // Tapping the notification also dismisses it.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setChannelId(channelId);

            notificationBuilder.setContentText(bundle.getString("msg"));

            notificationBuilder.setContentIntent(pendingIntent);
            // DEFAULT_ALL gives the default sound, vibration and lights; on O and later the
            // channel's importance decides how it alerts.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

            // Incremented again, so the notification id is one above the request code.
            notificationManager.notify(++notificationId,
                    notificationBuilder.build());

        }


    }
}
