/*
 * Builds and drives the photo editor's bottom tool strip. The constructor reads the editor type
 * from the activity and then runs setup. Setup binds the views, records the strip height after the
 * first layout and makes every child button visible. It then hides the buttons the editor type
 * does not use, gives each button the same width and starts the animated ads icon. The activity
 * becomes the ToolsMasterListener at the end of setup, and each tap lands in onTouch, which logs
 * an analytics event and then forwards the tap.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.ConnectionManager;
import unnamed.ToolsMasterListener;
import unnamed.EditorType;
import unnamed.FileUtils;
import unnamed.ScreenSize;
import unnamed.TouchListener;

/**
 * Bottom toolbar of the photo editor. It shows the tool buttons that suit the editor type and
 * sizes them. Taps go to the ToolsMasterListener, except the ads button, which goes to the
 * activity.
 */
public class ToolsMasterBottom implements TouchListener {
    public LinearLayout btnBlur;
    public LinearLayout btnBorder;
    public LinearLayout btnColor;
    public LinearLayout btnCrop;
    public LinearLayout btnEffect;
    public LinearLayout btnFilter;
    public LinearLayout btnFrame;
    public LinearLayout btnLayout;
    public LinearLayout btnShare;
    public LinearLayout btnSticker;
    public LinearLayout btnText;
    public LinearLayout btnTriggerAds;
    public ImageView iconBlur;
    public ImageView iconColor;
    public ImageView iconCrop;
    public ImageView iconEffect;
    public ImageView iconFilter;
    public ImageView iconFrame;
    public ImageView iconLayout;
    public ImageView iconShare;
    public ImageView iconSticker;
    public ImageView iconText;
    public ImageView iconTriggerAds;
    public LinearLayout layoutToolsMaster;
    public TextView txtSticker;

    /**
     * Height of layoutToolsMaster in pixels, filled in by the one-shot layout callback in setup;
     * it stays 0 until the first layout pass has run.
     */
    public int layoutHeight;
    /**
     * Receives every tool tap except the ads button. It stays null until setup finishes, and
     * onTouch calls it without a null check, so it must stay set while the buttons can be tapped.
     */
    public ToolsMasterListener listener;
    public PhotoEditorActivity editor;
    /**
     * Read once in the constructor; setup uses it to decide which buttons to hide, so changing it
     * later does not change the strip.
     */
    public EditorType editorType;
    public final FirebaseAnalytics analytics;

    public ToolsMasterBottom(PhotoEditorActivity editor) {
        this.editor = editor;
        // The editor type has to be read before setup runs, because setup branches on it.
        this.editorType = editor.getEditorMode();
        this.analytics = FirebaseAnalytics.getInstance(editor);
        setup();
    }

    /**
     * Always switches the sticker icon to icon_cat, then shows the given label; an empty string
     * falls back to the default sticker tool text. A null label throws NullPointerException from
     * equals, so callers must pass at least an empty string.
     */
    public void setStickerLabel(String stickerLabel) {
        iconSticker.setBackgroundResource(R.drawable.icon_cat);
        if (stickerLabel.equals("")) {
            this.txtSticker.setText(editor.getString(R.string.text_tool_sticker));
        } else {
            this.txtSticker.setText(stickerLabel);
        }
    }

    public final void setup() {
        // Binds the view fields from the activity's layout; every view field used below is null
        // until this call.
        ButterKnife.bind(this, editor);
        layoutToolsMaster.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Remember the measured height once, then stop listening.
                                layoutHeight = layoutToolsMaster.getHeight();
                                FileUtils.removeOnGlobalLayoutListener(layoutToolsMaster, this);
                            }
                        });
        // Resets every child of the strip to visible before the editor-type checks below hide
        // some; if the order were reversed, hidden buttons would be shown again. Each child is
        // cast to LinearLayout, so a child of any other view type throws ClassCastException.
        for (int i = 0; i < layoutToolsMaster.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) layoutToolsMaster.getChildAt(i);
            linearLayout.setVisibility(View.VISIBLE);
        }
        // All twelve buttons are routed to onTouch, including the ones that get hidden below.
        ConnectionManager.getInstance().setTouchListener(btnFrame, this);
        ConnectionManager.getInstance().setTouchListener(btnSticker, this);
        ConnectionManager.getInstance().setTouchListener(btnFilter, this);
        ConnectionManager.getInstance().setTouchListener(btnEffect, this);
        ConnectionManager.getInstance().setTouchListener(btnText, this);
        ConnectionManager.getInstance().setTouchListener(btnColor, this);
        ConnectionManager.getInstance().setTouchListener(btnShare, this);
        ConnectionManager.getInstance().setTouchListener(btnBlur, this);
        ConnectionManager.getInstance().setTouchListener(btnLayout, this);
        ConnectionManager.getInstance().setTouchListener(btnBorder, this);
        ConnectionManager.getInstance().setTouchListener(btnCrop, this);
        ConnectionManager.getInstance().setTouchListener(btnTriggerAds, this);

        // Hide the tools that the current editor type does not use.
        if (this.editorType == EditorType.PHOTO_EDITOR) {
            // Only the three editor types checked here hide anything; any other type keeps all
            // twelve buttons. Photo editor mode hides layout, border, color and frame, keeping
            // sticker, filter, effect, text, share, blur, crop and the ads button.
            this.btnLayout.setVisibility(View.GONE);
            this.btnBorder.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            this.btnFrame.setVisibility(View.GONE);
            this.btnSticker.setVisibility(View.VISIBLE);
        } else if (this.editorType == EditorType.PHOTO_COLLAGE) {
            // Collage mode hides blur, crop, frame and effect, leaving sticker, filter, text,
            // color, share, layout, border and the ads button.
            this.btnBlur.setVisibility(View.GONE);
            this.btnCrop.setVisibility(View.GONE);
            this.btnFrame.setVisibility(View.GONE);
            this.btnEffect.setVisibility(View.GONE);
        } else if (this.editorType == EditorType.PHOTO_FRAME) {
            // Frame mode hides six tools, leaving frame, sticker, filter, text, share and the ads
            // button.
            this.btnLayout.setVisibility(View.GONE);
            this.btnBorder.setVisibility(View.GONE);
            this.btnColor.setVisibility(View.GONE);
            this.btnBlur.setVisibility(View.GONE);
            this.btnCrop.setVisibility(View.GONE);
            this.btnEffect.setVisibility(View.GONE);

            // The remaining buttons are centered in the strip.
            this.layoutToolsMaster.setGravity(Gravity.CENTER);
            this.layoutToolsMaster.setHorizontalGravity(Gravity.CENTER);
        }
        // Every button gets the same width, the screen width divided by 5.5 and truncated to int.
        // On a 1080-pixel-wide screen that is 1080 / 5.5 = 196.36, so 196 pixels, and five and a
        // half buttons span one screen width; GONE buttons take no space.
        int wv = (int) (ScreenSize.width / 5.5f);
        this.btnFrame.getLayoutParams().width = wv;
        this.btnSticker.getLayoutParams().width = wv;
        this.btnFilter.getLayoutParams().width = wv;
        this.btnEffect.getLayoutParams().width = wv;
        this.btnText.getLayoutParams().width = wv;
        this.btnColor.getLayoutParams().width = wv;
        this.btnShare.getLayoutParams().width = wv;
        this.btnBlur.getLayoutParams().width = wv;
        this.btnLayout.getLayoutParams().width = wv;
        this.btnBorder.getLayoutParams().width = wv;
        this.btnCrop.getLayoutParams().width = wv;
        this.btnTriggerAds.getLayoutParams().width = wv;

        // The drawable must be an AnimationDrawable, since the next line casts it. The 900 ms
        // enter and exit fades smooth each frame switch, and start() runs the animation right
        // away.
        this.iconTriggerAds.setImageResource(R.drawable.trigger_ads_fade_animator);
        AnimationDrawable frameAnimation = (AnimationDrawable) this.iconTriggerAds.getDrawable();
        frameAnimation.setEnterFadeDuration(900);
        frameAnimation.setExitFadeDuration(900);
        frameAnimation.start();

        // The activity is installed as the tap listener last, so listener is still null during the
        // steps above.
        setListener(editor);
    }


    @Override
    public void onTouch(View btn, MotionEvent motionEvent) {
        // The switch keys on the view id. btnColor is bound to R.id.btnBackground, so its taps
        // arrive in that case; ids not listed here are ignored.
        switch (btn.getId()) {
            case R.id.btnFrame:
                // Every case logs the same event name and Click value, so analytics counts all
                // these buttons together; only the call that follows differs.
                Bundle frameBundle = new Bundle();
                frameBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", frameBundle);
                this.listener.onFrameClicked();
                break;
            case R.id.btnSticker:
                Bundle stickerBundle = new Bundle();
                stickerBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", stickerBundle);
                this.listener.onStickerClicked();
                break;
            case R.id.btnFilter:
                Bundle filterBundle = new Bundle();
                filterBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", filterBundle);
                this.listener.onFilterClicked();
                break;
            case R.id.btnEffect:
                Bundle effectBundle = new Bundle();
                effectBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", effectBundle);
                this.listener.onEffectClicked();
                break;
            case R.id.btnText:
                Bundle textBundle = new Bundle();
                textBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", textBundle);
                this.listener.onTextClicked();
                break;
            case R.id.btnBackground:
                Bundle colorBundle = new Bundle();
                colorBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", colorBundle);
                this.listener.onBackgroundClicked();
                break;
            case R.id.btnShare:
                Bundle shareBundle = new Bundle();
                shareBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", shareBundle);
                // The share button calls onSaveClicked on the listener.
                this.listener.onSaveClicked();
                break;
            case R.id.btnBlur:
                Bundle blurBundle = new Bundle();
                blurBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", blurBundle);
                this.listener.onBlurClicked();
                break;
            case R.id.btnLayout:
                Bundle layoutBundle = new Bundle();
                layoutBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", layoutBundle);
                this.listener.onLayoutClicked();
                break;
            case R.id.btnBorder:
                Bundle borderBundle = new Bundle();
                borderBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", borderBundle);
                this.listener.onBorderClicked();
                break;
            case R.id.btnCrop:
                Bundle cropBundle = new Bundle();
                cropBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", cropBundle);
                this.listener.onCropClicked();
                break;
            case R.id.btnTriggerAds:
                Bundle adsBundle = new Bundle();
                adsBundle.putString("Click", "btn_PhotoEditorActivity_Ads");
                this.analytics.logEvent("btn_PhotoEditorActivity_Ads", adsBundle);
                this.editor.showRecommendedOrAd();
                break;
        }
    }

    /**
     * Replaces the tap target for every tool except ads; setup calls it with the activity.
     */
    public final void setListener(ToolsMasterListener listener) {
        this.listener = listener;
    }
}
