/*
 * Wires the blur screen's buttons and border seek bar to one handler and keeps their selected
 * states. Level and border clicks are turned into enum values by their index in LEVEL_IDS or
 * BORDER_IDS and passed to the listener, while Apply and Cancel call back into the hosting
 * activity. The listener must be set with setListener before any click or seek bar change, as
 * every such callback uses it without a null check.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.blur;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.BlurActivity;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.custom.ParallelogramView;
import com.sylebex.pictureframes.photoframes.R;

import unnamed.BlurLevel;
import unnamed.BlurToolsListener;

/**
 * The blur screen's controls: blur levels 1 to 5, border styles, the border size bar, Apply and
 * Cancel. Choices go to the BlurToolsListener; Apply saves through BlurActivity.
 */
public class ManagerToolsBlur implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Index i in each array stands for the i-th value of BlurLevel or
     * ParallelogramView.BorderStyle, so the order of the arrays must stay in step with those
     * enums' declaration order.
     */
    public static final int[] LEVEL_IDS = {R.id.btn_blur_1, R.id.btn_blur_2, R.id.btn_blur_3, R.id.btn_blur_4, R.id.btn_blur_5};
    public static final int[] BORDER_IDS = {R.id.btn_border_none, R.id.btn_border_color, R.id.btn_border_1,
            R.id.btn_border_2, R.id.btn_border_3, R.id.btn_border_4};

    public final Activity activity;
    public final View root;
    public final SeekBar seekBarBorder;
    public BlurToolsListener listener;

    public ManagerToolsBlur(Activity activity, View view) {
        this.activity = activity;
        // With no view given, the ids are looked up in the whole window.
        this.root = view != null ? view : activity.getWindow().getDecorView();
        for (int id : LEVEL_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        for (int id : BORDER_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(R.id.btn_blur_apply).setOnClickListener(this);
        root.findViewById(R.id.btn_blur_cancel).setOnClickListener(this);
        seekBarBorder = root.findViewById(R.id.seekbar_border_size);
        seekBarBorder.setOnSeekBarChangeListener(this);
        selectButton(LEVEL_IDS, R.id.btn_blur_1);
    }

    public void setListener(BlurToolsListener listener) {
        this.listener = listener;
    }

    public int getBorderSize() {
        return seekBarBorder.getProgress();
    }

    public void selectBorder(ParallelogramView.BorderStyle borderStyle) {
        // Uses the style's ordinal as an index into BORDER_IDS, the reverse of the index-to-value
        // lookup in onClick.
        selectButton(BORDER_IDS, BORDER_IDS[borderStyle.ordinal()]);
    }

    public final void selectButton(int[] ids, int selectedId) {
        for (int id : ids) {
            // Clears every other button in the group, so at most one of them shows as selected.
            root.findViewById(id).setSelected(id == selectedId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_blur_apply) {
            ((BlurActivity) activity).checkPermissionAndSave();
        } else if (id == R.id.btn_blur_cancel) {
            activity.onBackPressed();
        }
        // The Apply and Cancel ids appear in neither array, so these loops do nothing for them.
        for (int i = 0; i < LEVEL_IDS.length; i++) {
            if (LEVEL_IDS[i] == id) {
                selectButton(LEVEL_IDS, id);
                listener.onBlurLevelSelected(BlurLevel.values()[i]);
            }
        }
        for (int i = 0; i < BORDER_IDS.length; i++) {
            if (BORDER_IDS[i] == id) {
                ParallelogramView.BorderStyle style = ParallelogramView.BorderStyle.values()[i];
                // The colour button only opens the picker; the current shape stays selected.
                if (style != ParallelogramView.BorderStyle.COLOR) {
                    selectBorder(style);
                }
                listener.onBorderStyleSelected(style);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic progress changes as well as drags, since fromUser is not checked.
        listener.onBorderSizeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
