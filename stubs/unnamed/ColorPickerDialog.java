// Stand-in for the android-color-picker ColorPickerDialog (not served): a small ARGB slider picker.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Red, green, blue and (when shown) alpha sliders over a preview of the colour; OK hands the
 * colour to whichever listener form the caller set.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public int color;
    public final View preview;
    public final SeekBar alpha, red, green, blue;
    public final Button okButton;
    public OnColorChangedListener changedListener;
    public OnColorSelectedListener selectedListener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        color = initialColor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        alpha = addSlider(root, Color.alpha(initialColor));
        alpha.setVisibility(View.GONE);
        red = addSlider(root, Color.red(initialColor));
        green = addSlider(root, Color.green(initialColor));
        blue = addSlider(root, Color.blue(initialColor));
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (changedListener != null) {
                    changedListener.onColorChanged(color);
                }
                if (selectedListener != null) {
                    selectedListener.onColorSelected(color);
                }
                dismiss();
            }
        });
        root.addView(okButton);
        alpha.setOnSeekBarChangeListener(this);
        red.setOnSeekBarChangeListener(this);
        green.setOnSeekBarChangeListener(this);
        blue.setOnSeekBarChangeListener(this);
        setContentView(root);
        preview.setBackgroundColor(color);
    }

    public final SeekBar addSlider(LinearLayout root, int value) {
        SeekBar slider = new SeekBar(getContext());
        slider.setMax(255);
        slider.setProgress(value);
        root.addView(slider);
        return slider;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alpha.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        changedListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        color = Color.argb(alpha.getVisibility() == View.VISIBLE ? alpha.getProgress() : 255,
                red.getProgress(), green.getProgress(), blue.getProgress());
        preview.setBackgroundColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
