// Stand-in for the maker's push library FCMActivity: the network check and the new-notification broadcast action.
package com.github.mylibrary.Notification.Push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FCMActivity {

    public static final String NEW_NOTIFICATION = "com.github.mylibrary.Notification.NEW_NOTIFICATION";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
