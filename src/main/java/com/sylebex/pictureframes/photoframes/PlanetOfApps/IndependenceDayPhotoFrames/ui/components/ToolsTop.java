/*
 * Runs the editor's top bar with its back and save buttons. Construction installs the activity as
 * listener and gets the analytics instance. It then binds the views from the window, records the
 * bar height after its first layout and routes both buttons to onTouch. setTopVisibility shows or
 * hides the bar with a fade in either direction through a posted callback.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.AdCloseListener;
import unnamed.ConnectionManager;
import unnamed.FileUtils;
import unnamed.ToolsListener;
import unnamed.TouchListener;

/**
 * Top bar with back and save buttons. Taps are logged to analytics and then passed to the
 * ToolsListener.
 */
public class ToolsTop implements TouchListener {
    public TextView btnBack;
    public TextView btnSave;
    public RelativeLayout layoutTopPhotoEditor;

    /**
     * Bar height in pixels from the first layout pass; 0 until then.
     */
    public int layoutHeight;
    public PhotoEditorActivity editor;
    public ToolsListener listener;
    public final FirebaseAnalytics analytics;

    public ToolsTop(PhotoEditorActivity editorActivity) {
        this.editor = editorActivity;
        // The activity must implement ToolsListener. The listener is set before setup() binds the
        // buttons.
        setListener(editorActivity);
        this.analytics = FirebaseAnalytics.getInstance(editorActivity);
        setup();
    }

    public final void setup() {
        ButterKnife.bind(this, editor.getWindow().getDecorView());
        this.layoutTopPhotoEditor.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Remember the measured height once, then stop listening.
                                layoutHeight = layoutTopPhotoEditor.getHeight();
                                FileUtils.removeOnGlobalLayoutListener(layoutTopPhotoEditor, this);
                            }
                        });
        ConnectionManager.getInstance().setTouchListener(btnBack, this);
        ConnectionManager.getInstance().setTouchListener(btnSave, this);
    }

    @Override
    public void onTouch(View btn, MotionEvent motionEvent) {
        // Each button logs its own event name before the listener call, so the event is recorded
        // even when no listener is set.
        switch (btn.getId()) {
            case R.id.btn_top_back:
                Bundle backBundle = new Bundle();
                backBundle.putString("Click", "btn_PhotoEditorActivity_Back");
                this.analytics.logEvent("btn_PhotoEditorActivity_Back", backBundle);
                if (this.listener != null) {
                    this.listener.onTopBackClicked();
                }
                break;
            case R.id.btn_top_save:
                Bundle saveBundle = new Bundle();
                saveBundle.putString("Click", "btn_PhotoEditorActivity_Save");
                this.analytics.logEvent("btn_PhotoEditorActivity_Save", saveBundle);
                if (this.listener != null) {
                    this.listener.onSaveRequested();
                    break;
                }
        }
    }

    public final void setListener(ToolsListener listener) {
        this.listener = listener;
    }

    public boolean isTopShown() {
       // True only while the bar and all its ancestors are visible; a pending hide still counts as
       // shown.
       return layoutTopPhotoEditor.isShown();
    }

    /**
     * Compares against the current visibility at call time and posts the change only if it
     * differs. Unlike the sticker panel, hiding here also plays fade_out, which starts after the
     * visibility has already been set.
     */
    public void setTopVisibility(final int visibility) {
        if (layoutTopPhotoEditor.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    layoutTopPhotoEditor.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_in));
                    } else {
                        layoutTopPhotoEditor.startAnimation(AnimationUtils.loadAnimation(editor, R.anim.fade_out));
                    }
                }
            });
        }
    }
}
