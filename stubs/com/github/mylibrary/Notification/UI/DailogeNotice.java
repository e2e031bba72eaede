// Stand-in for the maker's push library screen DailogeNotice: shows the push payload it is started with.
package com.github.mylibrary.Notification.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class DailogeNotice extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        StringBuilder payload = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                payload.append(key).append(": ").append(extras.getString(key)).append('\n');
            }
        }
        text.setText(payload);
        setContentView(text);
    }
}
