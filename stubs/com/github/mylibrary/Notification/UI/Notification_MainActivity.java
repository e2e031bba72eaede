// Stand-in for the maker's push library screen Notification_MainActivity: lists the stored news items (title and message).
package com.github.mylibrary.Notification.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import unnamed.NotificationItem;
import unnamed.NotificationStore;

public class Notification_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        StringBuilder news = new StringBuilder();
        for (NotificationItem item : new Gson().fromJson(new NotificationStore(this).prefs.getString("News", "[]"), NotificationItem[].class)) {
            news.append(item.title).append('\n').append(item.msg).append("\n\n");
        }
        text.setText(news);
        setContentView(text);
    }
}
