// Stand-in for the jcenter MaterialFancyButton: a clickable, centred text button with a coloured background.
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MaterialFancyButton extends TextView {

    public MaterialFancyButton(Context context) {
        this(context, null);
    }

    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#3F51B5"));
            setTextColor(Color.WHITE);
        }
    }
}
