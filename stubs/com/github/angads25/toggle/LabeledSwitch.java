// Stand-in for the jcenter LabeledSwitch: a tap toggles it, it shows the label of its state and tells its listener.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/**
 * A TextView showing only the current label on green or grey, unlike the library's view, which
 * draws and animates a sliding thumb.
 */
public class LabeledSwitch extends TextView {

    private boolean on;
    private String labelOn = "ON";
    private String labelOff = "OFF";
    private OnToggledListener listener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                on = !on;
                show();
                if (listener != null) {
                    listener.onSwitched(LabeledSwitch.this, on);
                }
            }
        });
        show();
    }

    public void setLabelOn(String label) {
        labelOn = label;
        show();
    }

    public void setLabelOff(String label) {
        labelOff = label;
        show();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        this.listener = listener;
    }

    private void show() {
        setText(on ? labelOn : labelOff);
        setBackgroundColor(on ? Color.parseColor("#2E7D32") : Color.parseColor("#757575"));
    }
}
