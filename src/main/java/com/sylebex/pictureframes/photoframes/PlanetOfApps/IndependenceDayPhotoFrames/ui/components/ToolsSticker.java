/*
 * Controls the sticker and text editing panel in the photo editor. Construction makes the activity
 * the ToolsStickerListener, binds the views from the window, routes cancel, apply and add taps to
 * onTouch, and routes the alpha slider to onProgressChanged. Panel visibility changes go through
 * posted callbacks, so isShowing reflects a change only after its callback runs. Cancel and apply
 * both close the panel and bring back the bottom tools, then report to the listener through
 * onDeleteClicked or onStickerEditDone. The mode picks whether the add button opens stickers or
 * text input.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.xiaopo.flying.sticker.StickerView;

import unnamed.AdCloseListener;
import unnamed.ConnectionManager;
import unnamed.Sticker;
import unnamed.ToolsStickerListener;
import unnamed.TouchListener;

public class ToolsSticker implements TouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Chooses what the add button opens and which title the panel shows.
     */
    public enum Mode {
        STICKER,

        TEXT
    }

    public ImageView imageAddSticker;
    public LinearLayout layoutAlpha;
    public ImageView layoutApply;
    public ImageView layoutCancel;
    public LinearLayout layoutListener;
    public LinearLayout layoutToolSticker;
    public SeekBar seekBarAlphaForStickerView;
    public TextView tvTitle;

    public PhotoEditorActivity editor;
    public ToolsStickerListener stickerListener;
    public StickerView stickerView;

    /**
     * Starts as STICKER; setMode changes it and also updates the title.
     */
    public Mode mode = Mode.STICKER;

    public ToolsSticker(PhotoEditorActivity editor, StickerView stickerView) {
        this.editor = editor;
        this.stickerView = stickerView;
        // The activity must implement ToolsStickerListener. The listener is set before setup() so the
        // touch handlers can rely on it.
        setStickerListener(editor);
        setup();
    }

    public final void setup() {
        // Views are looked up from the whole window's decor view, so the panel must already be in
        // the activity layout when this runs.
        ButterKnife.bind(this, editor.getWindow().getDecorView());

        // Swallow clicks so they don't reach the views below the panel.
        this.layoutListener.setOnClickListener(v -> {
        });

        ConnectionManager.getInstance().setTouchListener(layoutCancel, this);
        ConnectionManager.getInstance().setTouchListener(layoutApply, this);
        ConnectionManager.getInstance().setTouchListener(imageAddSticker, this);

        this.seekBarAlphaForStickerView.setOnSeekBarChangeListener(this);
    }

    public boolean isShowing() {
        // isShown is true only when the panel and every ancestor are visible, so a hide that is
        // still posted leaves this true.
        return layoutToolSticker.isShown();
    }

    /**
     * The visibility is compared at call time, but the change itself waits for the posted
     * callback. Only showing plays the fade-in; hiding is immediate.
     */
    public void setToolsVisibility(final int visibility) {
        if (layoutToolSticker.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    layoutToolSticker.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutToolSticker.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the alpha row once the posted callback runs. The change is posted to
     * layoutAlpha, so it runs on a later pass of the UI queue.
     */
    public void setEditing(final boolean visibility) {
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                layoutAlpha.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutAlpha.setVisibility(visibility ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker currSticker = this.stickerView.getCurrentSticker();
        if (currSticker != null) {
            currSticker.setAlpha(progress);
            this.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Hides the panel through the posted path and tells the activity to show the bottom tools
     * again.
     */
    public final void hideToolPanel() {
        setToolsVisibility(View.GONE);
        editor.setBottomToolsVisible(true);
    }

    /**
     * Returns false without side effects when the panel is not on screen, so the caller can run
     * its own back handling. Otherwise it closes the panel, refreshes the sticker view, reports
     * onDeleteClicked and returns true.
     */
    public boolean handleBack() {
        if (!isShowing()) {
            return false;
        }
        hideToolPanel();
        editor.refreshStickerView();
        stickerListener.onDeleteClicked();
        return true;
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.image_sticker_cancel:
                // Cancel goes through handleBack, so it has no effect when the panel is not shown.
                handleBack();
                return;
            case R.id.image_sticker_apply:
                hideToolPanel();
                // Apply closes the panel and reports onStickerEditDone rather than
                // onDeleteClicked, without refreshing the sticker view.
                stickerListener.onStickerEditDone();
                return;
            case R.id.image_add_sticker:
                // In STICKER mode this opens the sticker picker. In TEXT mode it opens text input
                // instead.
                if (mode == Mode.STICKER) {
                    editor.onStickerClicked();
                } else {
                    editor.openTextDialog();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Setting the mode also rewrites the panel title to match.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        updateTitle(mode);
    }

    public final void updateTitle(Mode mode) {
        tvTitle.setText(mode == Mode.STICKER ? R.string.text_tool_sticker : R.string.text_tool_text);
    }

    public final void setStickerListener(ToolsStickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }
}
