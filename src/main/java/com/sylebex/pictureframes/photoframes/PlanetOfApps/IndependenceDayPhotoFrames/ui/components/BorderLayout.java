/*
 * Drives the border panel of the photo editor: three seek bars send corner, size and space values
 * to a BorderChangeListener, and the apply and cancel buttons close the panel. The constructor
 * sets the activity as listener and then binds the views from the given frame layout, so every
 * view field stays null until that bind has run. Visibility changes go through ConnectionManager
 * and take effect only when its ad-closed callback fires. Hiding the panel also shows the
 * activity's master tool bar again.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;

import unnamed.AdCloseListener;
import unnamed.BorderChangeListener;
import unnamed.ConnectionManager;
import unnamed.TouchListener;

public class BorderLayout implements TouchListener, SeekBar.OnSeekBarChangeListener {

    public ImageView borderApply;

    public ImageView borderCancel;

    /**
     * Root of the panel; closeIfVisible and setLayoutVisibility both test its own visibility.
     */
    public RelativeLayout layoutBorder;

    public LinearLayout layoutBorderCorner;

    public PhotoEditorActivity activity;

    /**
     * Set to the activity by the constructor; while it is null, onProgressChanged drops every
     * change.
     */
    public BorderChangeListener listener;

    public SeekBar seekBarCornerBorder;

    public SeekBar seekBarSizeBorder;

    public SeekBar seekBarSpaceBorder;

    /**
     * The listener is set before binding. bindViews then fills the seven view fields, and it
     * throws if any of their ids is missing under frameLayout.
     */
    public BorderLayout(PhotoEditorActivity activity, FrameLayout frameLayout) {
        this.activity = activity;
        setListener(activity);
        bindViews(frameLayout);
    }

    public final void bindViews(View view) {
        // ButterKnife finds BorderLayout_ViewBinding and assigns the fields, so this must come
        // before the listener setup below, which dereferences them.
        ButterKnife.bind(this, view);
        // Consumes clicks so they do not reach the views underneath the panel
        this.layoutBorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Both buttons are registered through ConnectionManager, and their events arrive in
        // onTouch below, not through setOnClickListener.
        ConnectionManager.getInstance().setTouchListener(this.borderCancel, this);
        ConnectionManager.getInstance().setTouchListener(this.borderApply, this);
        // All three bars share this object as their listener; onProgressChanged tells them apart
        // by view id.
        this.seekBarSpaceBorder.setOnSeekBarChangeListener(this);
        this.seekBarCornerBorder.setOnSeekBarChangeListener(this);
        this.seekBarSizeBorder.setOnSeekBarChangeListener(this);
    }

    /**
     * Closing the panel also shows the editor menu again.
     */
    public final void hide() {
        // The tool bar below is shown at once, while the panel only goes when the posted callback
        // runs, so both may be visible together until then.
        setLayoutVisibility(View.GONE);
        this.activity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the panel was VISIBLE and a hide was requested, so the caller can
     * tell the event was consumed.
     */
    public boolean closeIfVisible() {
        if (this.layoutBorder.getVisibility() != View.VISIBLE) {
            return false;
        }
        hide();
        return true;
    }

    /**
     * Hides only the corner row; no method of this class makes it visible again.
     */
    public void hideCorner() {
        this.layoutBorderCorner.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so values set by setProgressValues reach the listener just as a
        // drag does.
        switch (seekBar.getId()) {
            case R.id.seekBarCornerBorder:
                if (this.listener != null) {
                    this.listener.onBorderCornerChanged(progress);
                    return;
                }
                return;
            case R.id.seekBarSizeBorder:
                if (this.listener != null) {
                    this.listener.onBorderSizeChanged(progress);
                    return;
                }
                return;
            case R.id.seekBarSpaceBorder:
                if (this.listener != null) {
                    this.listener.onBorderSpaceChanged(progress);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        // Apply and cancel both only close the panel, because each value already reached the
        // listener while its bar moved. Any other id is ignored.
        switch (view.getId()) {
            case R.id.borderApply:
                hide();
                return;
            case R.id.borderCancel:
                hide();
                return;
        }
    }

    /**
     * The change runs only once ConnectionManager reports the ad closed. A request for the current
     * visibility registers nothing. The fade-in plays only when becoming VISIBLE.
     */
    public void setLayoutVisibility(final int visibility) {
        // The check reads the visibility at request time, not when the callback later runs.
        if (this.layoutBorder.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    BorderLayout.this.layoutBorder.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        BorderLayout.this.layoutBorder.startAnimation(AnimationUtils.loadAnimation(BorderLayout.this.activity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    public final void setListener(BorderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Call this before setProgressValues, because SeekBar clamps progress to its current max: with
     * an old max of 100, a progress of 150 would end up at 100.
     */
    public void setMaxValues(int corner, int space, int size) {
        this.seekBarCornerBorder.setMax(corner);
        this.seekBarSpaceBorder.setMax(space);
        this.seekBarSizeBorder.setMax(size);
    }

    /**
     * Each setProgress that changes a bar's value triggers onProgressChanged, which passes the new
     * value on to the listener.
     */
    public void setProgressValues(int corner, int space, int size) {
        this.seekBarCornerBorder.setProgress(corner);
        this.seekBarSpaceBorder.setProgress(space);
        this.seekBarSizeBorder.setProgress(size);
    }
}
