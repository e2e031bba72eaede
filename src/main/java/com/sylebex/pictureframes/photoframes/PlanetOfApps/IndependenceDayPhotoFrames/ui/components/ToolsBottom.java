/*
 * Runs the bottom editing toolbar. It binds the toolbar views from the activity's window, gives
 * each button a press-scale touch handler, and turns presses and releases into calls on the
 * activity as its BottomToolsListener. showTools lays out the buttons for the photo-editor or
 * collage mode before making the bar visible; hideTools and hideIfShown hide it. Both showing and
 * hiding report the new visibility through onTopToolsAction, and both go through
 * ConnectionManager.post rather than acting in the caller.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;

import unnamed.AdCloseListener;
import unnamed.ConnectionManager;
import unnamed.EditorType;
import unnamed.ScreenSize;
import unnamed.BottomToolsListener;
import unnamed.ToolsMode;

public class ToolsBottom implements SeekBar.OnSeekBarChangeListener {
    public LinearLayout btnChangePhoto;
    public LinearLayout btnFlipH;
    public LinearLayout btnFlipV;
    public LinearLayout btnRotate360;
    public LinearLayout btnRotateL;
    public LinearLayout btnRotateR;
    public LinearLayout btnZoomIn;
    public LinearLayout btnZoomOut;
    public ImageView iconChangePhoto;
    public ImageView iconFlipH;
    public ImageView iconFlipV;
    public ImageView iconRotateL;
    public ImageView iconRotateR;
    public ImageView iconZoomIn;
    public ImageView iconZoomOut;
    public RelativeLayout layoutTools;
    public LinearLayout layoutToolsClick;
    public ImageView toolsApply;
    public ImageView toolsCancel;
    /**
     * Width in pixels given to each tool button; 0 until setModeLayout gets one of the two known
     * modes.
     */
    public int buttonWidth = 0;
    public BottomToolsListener editListener;
    public PhotoEditorActivity activity;

    public ToolsBottom(PhotoEditorActivity activity) {
        this.activity = activity;
        // prepareToolsLayout runs before binding, and binding searches the whole decor view, so
        // the toolbar views must already be in the window when it returns.
        activity.prepareToolsLayout();
        initViews();
    }

    public final void initViews() {
        ButterKnife.bind(this, this.activity.getWindow().getDecorView());
        // An empty click listener makes the bar take taps itself, so they do not pass to views
        // beneath it.
        layoutToolsClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        bindButtons();
        // handleButton calls editListener, so this must be set before the toolbar receives
        // touches.
        setEditListener(activity);
    }

    public final void bindButtons() {
        // Handlers sit on the button containers, so the ids handleButton switches on are the
        // containers' ids, not the icons'.
        bindTouchFeedback(btnChangePhoto);
        bindTouchFeedback(btnFlipV);
        bindTouchFeedback(btnZoomIn);
        bindTouchFeedback(btnZoomOut);
        bindTouchFeedback(btnRotateL);
        bindTouchFeedback(btnFlipH);
        bindTouchFeedback(btnRotateL);
        bindTouchFeedback(btnRotateR);
        bindTouchFeedback(btnRotate360);
        bindTouchFeedback(toolsCancel);
        bindTouchFeedback(toolsApply);
    }

    /**
     * Scales the view to 90% while it is pressed. For each touch it sends handleButton one press
     * (ACTION_DOWN) and at most one release (ACTION_UP).
     */
    public final void bindTouchFeedback(final View target) {
        target.setOnTouchListener(new View.OnTouchListener() {
            // Set on each ACTION_DOWN. It is null until the first press, and the null check keeps
            // ACTION_MOVE from testing against nothing.
            public Rect bounds;

            // pressed marks a press still waiting for its release; actionSent marks that the
            // release went out, so at most one is sent per touch.
            public boolean pressed = false;
            public boolean actionSent = false;

            public float pressedScale = 0.9f;
            public float normalScale = 1.0f;

            public final void scaleTo(float scale) {
                target.setScaleX(scale);
                target.setScaleY(scale);
            }


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int id = v.getId();

                // The press state is reset and the view's bounds are saved in parent coordinates.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressed = true;
                    actionSent = false;
                    scaleTo(pressedScale);
                    // A view at left 100 and top 50 that is 80 pixels square gives bounds (100,
                    // 50, 180, 130). A move to view-relative x 85 checks 185, which lies outside.
                    bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    handleButton(id, event.getAction());
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && bounds != null && !bounds.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                    // Reached on ACTION_MOVE outside the saved bounds. getX and getY are
                    // relative to the view, which is why getLeft and getTop are added before the
                    // check. Sliding out sends the release early, and actionSent keeps ACTION_UP
                    // from sending it a second time.
                    scaleTo(normalScale);
                    if (!actionSent && pressed) {
                        pressed = false;
                        actionSent = true;
                        handleButton(id, MotionEvent.ACTION_UP);
                    }
                    // Returning false lets the view's own onTouchEvent see this move too.
                    return false;
                }

                // The release is sent only if sliding out has not already sent it.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // ACTION_CANCEL is also reported to handleButton as ACTION_UP, so a cancelled
                    // press still triggers its release action.
                    scaleTo(normalScale);
                    if (!actionSent && pressed) {
                        pressed = false;
                        actionSent = true;
                        handleButton(id, MotionEvent.ACTION_UP);
                    }
                }

                // Returning true keeps this view receiving the rest of the gesture after
                // ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * action is ACTION_DOWN on press and ACTION_UP on release. Rotate, zoom and the collage 360
     * rotate pass both values to the listener; the other buttons act only on release.
     */
    public void handleButton(int id, int action) {
        switch (id) {
            case R.id.btnChangePhoto:
                if (action == MotionEvent.ACTION_UP) {
                    editListener.onReplacePhotoClicked();
                }
                return;
            case R.id.btnFlipH:
                if (action == MotionEvent.ACTION_UP) {
                    editListener.onFlipHorizontalClicked();
                }
                return;
            case R.id.btnFlipV:
                if (action == MotionEvent.ACTION_UP) {
                    editListener.onFlipVerticalClicked();
                }
                return;
            case R.id.btnRotate360:
                // In photo-editor mode a full press and release gives one call with ACTION_UP. In
                // collage mode both the press and the release are passed on, and any other mode
                // ignores this button.
                if (activity.getEditorMode() == EditorType.PHOTO_EDITOR) {
                    if (action == MotionEvent.ACTION_UP) {
                        editListener.onRotateClicked(action);
                    }
                    return;
                } else if (activity.getEditorMode() == EditorType.PHOTO_COLLAGE) {
                    editListener.onRotateClicked(action);
                    return;
                } else {
                    return;
                }
            case R.id.btnRotateL:
                // Rotate and zoom forward both actions, so the listener gets a press and a
                // matching release for each touch.
                editListener.onRotateLeft(action);
                return;
            case R.id.btnRotateR:
                editListener.onRotateRight(action);
                return;
            case R.id.btnZoomIn:
                editListener.onZoomIn(action);
                return;
            case R.id.btnZoomOut:
                editListener.onZoomOut(action);
                return;
            case R.id.toolsApply:
                // Apply and cancel only hide the toolbar; nothing in this class applies or reverts
                // an edit.
                if (action != MotionEvent.ACTION_UP) {
                    return;
                }
                hideTools();
                return;
            case R.id.toolsCancel:
                if (action == MotionEvent.ACTION_UP) {
                    hideTools();
                    hideTools();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void hideTools() {
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // Hiding and the GONE report happen together in the posted callback.
                layoutTools.setVisibility(View.GONE);
                getEditListener(ToolsBottom.this).onTopToolsAction(View.GONE);
            }
        });
    }

    public boolean hideIfShown() {
        // Returns true only if the bar was visible. The hide is posted, so the bar can still read
        // VISIBLE right after this returns.
        if (layoutTools.getVisibility() != View.VISIBLE) {
            return false;
        }
        hideTools();
        return true;
    }

    public void showTools(final ToolsMode mode) {
        ConnectionManager.getInstance().post(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // Mode layout runs before the bar turns visible, so it appears already sized for
                // the mode.
                configureForMode(ToolsBottom.this, mode);
                layoutTools.setVisibility(View.VISIBLE);
                getEditListener(ToolsBottom.this).onTopToolsAction(View.VISIBLE);
            }
        });
    }

    public final void setModeLayout(ToolsMode mode) {
        // On a 1080-pixel-wide screen, photo-editor mode shows six buttons at 1080 / 6 = 180 each,
        // and collage mode shows seven at 1080 / 7 = 154 each. Any other mode leaves visibilities
        // alone and keeps the earlier width.
        if (mode == ToolsMode.FOR_PHOTO_EDITOR) {
            buttonWidth = ScreenSize.width / 6;
            btnChangePhoto.setVisibility(View.VISIBLE);
            btnRotate360.setVisibility(View.VISIBLE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);
            btnRotateL.setVisibility(View.GONE);
            btnRotateR.setVisibility(View.GONE);
        } else if (mode == ToolsMode.FOR_PHOTO_COLLAGE) {
            buttonWidth = ScreenSize.width / 7;
            btnChangePhoto.setVisibility(View.VISIBLE);
            btnFlipH.setVisibility(View.VISIBLE);
            btnFlipV.setVisibility(View.VISIBLE);
            btnZoomIn.setVisibility(View.VISIBLE);
            btnZoomOut.setVisibility(View.VISIBLE);
            btnRotateL.setVisibility(View.VISIBLE);
            btnRotateR.setVisibility(View.VISIBLE);
            btnRotate360.setVisibility(View.GONE);
        }

        // All eight buttons get the width, hidden ones too. A GONE view takes no space, so only
        // the visible count decides the row width.
        btnChangePhoto.getLayoutParams().width = buttonWidth;
        btnRotate360.getLayoutParams().width = buttonWidth;
        btnFlipH.getLayoutParams().width = buttonWidth;
        btnFlipV.getLayoutParams().width = buttonWidth;
        btnZoomIn.getLayoutParams().width = buttonWidth;
        btnZoomOut.getLayoutParams().width = buttonWidth;
        btnRotateL.getLayoutParams().width = buttonWidth;
        btnRotateR.getLayoutParams().width = buttonWidth;
    }

    public void setEditListener(BottomToolsListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void animateButtonsIn() {
        // Fades are staggered 20 ms apart from 100 ms to 220 ms, each lasting 500 ms, so the last
        // ends at 720 ms; btnRotate360 gets no fade.
        animateButtonIn(btnChangePhoto, 100);
        animateButtonIn(btnFlipH, 120);
        animateButtonIn(btnFlipV, 140);
        animateButtonIn(btnZoomIn, 160);
        animateButtonIn(btnZoomOut, 180);
        animateButtonIn(btnRotateL, 200);
        animateButtonIn(btnRotateR, 220);
    }

    public final void animateButtonIn(LinearLayout button, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(button, "alpha", new float[]{0.0f, 1.0f});
        animator.setStartDelay(delay);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Static accessors used from the anonymous callbacks; each only forwards to the field or
     * method it names.
     */
    public static BottomToolsListener getEditListener(ToolsBottom toolsBottom) {
        return toolsBottom.editListener;
    }

    public static void configureForMode(ToolsBottom toolsBottom, ToolsMode mode) {
        toolsBottom.setModeLayout(mode);
    }
}
