/*
 * Runs the app's home menu. Each tile click logs an analytics event, stores a numeric option and
 * plays a shared bounce animation; when the bounce ends, handleSelectedOption performs the chosen
 * action. Actions that open the collage picker, frame chooser or saved-image gallery first show a
 * preloaded interstitial when one is ready, and that ad's close callback reloads the ad and opens
 * the screen recorded in target_screen. Picker and frame results come back through
 * onActivityResult and go to the photo editor, together with the fields set by the earlier calls.
 * At startup it also restores or refetches a recommended-apps list cached once per day, styles the
 * screen from cached first-screen JSON and, only when that cache exists, checks for in-app
 * updates.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.Trending_Stickers_Adapter;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.First_data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.PhotoFrames;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Stickers_data;
import com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity.PickImageExtendsActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDataLoader;
import unnamed.AnalyticsConstants;
import unnamed.ApiClient;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.EditorPickCallback;
import unnamed.EditorType;
import unnamed.ExitInterstitial;
import unnamed.FileUtils;
import unnamed.FramePickCallback;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.JsonResponseListener;
import unnamed.NativeAdLoader;
import unnamed.NetworkError;
import unnamed.NetworkRequest;
import unnamed.NetworkUtils;
import unnamed.Networking;
import unnamed.PreferenceUtils;
import unnamed.PrimaryInterstitial;
import unnamed.RecommendedAppItem;
import unnamed.RecommendedAppsAdapter;
import unnamed.RequestPriority;
import unnamed.SecondaryInterstitial;
import unnamed.StringConstants;
import unnamed.ToastUtils;
import unnamed.TouchListener;

/**
 * Implements TouchListener with an empty onTouch; all tile behaviour runs through click listeners
 * and the shared bounce animation.
 */
public class MenuActivity extends BaseActivity implements TouchListener {
    public ConnectionManager permissionHelper;
    public ImageView startImage;
    public ImageView photoEditorButton;
    public ImageView collegeImage;
    public ImageView headerImage;
    public ImageView rateImage;
    /**
     * Request code passed to every update flow that checkForAppUpdate and onResume start.
     */
    public int REQ_CODE_VERSION_UPDATE = 100;
    public AppUpdateManager appUpdateManager;
    public ImageView adAppsImage;
    public ImageView shareImage;
    public ImageView moreImage;
    public ImageView recommendedImage;
    public ImageView creationImage;
    public ImageView moreAppsImage;
    public Animation bounceAnimation;
    public Animation blinkAnimation;
    public FirebaseAnalytics analytics;
    /**
     * Holds either a PrimaryInterstitial or a SecondaryInterstitial, chosen by adType.
     * handleSelectedOption casts it only after an instanceof check against the type adType calls
     * for, so a mismatch makes the tap do nothing.
     */
    public Object adLoader;
    public String framePath;
    public PhotoFrames selectedFrame;
    public TextView privacyText;
    public RelativeLayout backColorLayout;
    public First_data first_data;
    public String first_screen_cache;
    /**
     * Filled from picker results in onActivityResult and read by openEditor: a collage uses this
     * list, while single-image editing uses imagePath.
     */
    public ArrayList<String> selectedImages;
    public String imagePath;
    public RecyclerView recyclerTrendingApps;
    public RecyclerView recyclerNewUpdateApps;
    public CardView cardNewUpdate;
    public CardView cardTrending;
    public RecommendedAppsAdapter newUpdateAdapter;
    public RecommendedAppsAdapter trendingAdapter;
    public ProgressBar progressBar;
    public NativeAdLoader nativeAd;
    public LinearLayout adContainer;
    /**
     * The value "0" selects the primary interstitial and any other value selects the secondary
     * one. It is read from preferences in onCreate and checked on every ad-gated menu action.
     */
    public String adType;
    public String lastAdDate;
    /**
     * Stays -1 until openImagePicker runs, then holds 0 for a multi-image collage pick or 1 for a
     * single image. onActivityResult uses it to decide which result extra to read.
     */
    public int pick_action = -1;
    /**
     * Sent to the editor as its first tab. The Photo Editor tile sets it to Stickers, and a
     * sticker card sets it to that sticker's name.
     */
    public String first_tab_name = "Anime";
    public boolean isSortTab = false;
    /**
     * Screen to open after an interstitial closes: 1 opens the frame chooser, 2 the collage
     * picker, 5 finishes the task, 4 nothing, and any other value the gallery after the storage
     * permission check. handleSelectedOption sets it before showing an ad.
     */
    public int target_screen = 0;
    public RecyclerView stickersList;
    public List<Stickers_data> stickers;
    public Trending_Stickers_Adapter stickersAdapter;
    public String fcmToken;
    public TextView disclaimerText;
    public ExitInterstitial exitAd;
    /**
     * A tile click sets this before the bounce starts, and it is reset to 0 when the bounce ends.
     * Codes 1 to 10 map to the branches of handleSelectedOption, so a new tile needs a new code
     * and branch there.
     */
    public int selectedOption = 0;
    /**
     * Keeps only the day. getCurrentDate and isDateExpired share it, so cache expiry compares
     * calendar days, not hours.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public ArrayList<RecommendedAppItem> recommendedApps = new ArrayList();
    /**
     * Added to a random 0 or 1 in the More branch; with this value of 1 the sum equals 1 about
     * half the time.
     */
    public int randomBase = 1;
    /**
     * Registered in checkForAppUpdate. A finished download shows the install snackbar, a completed
     * install makes the listener unregister itself, and all other states are ignored.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                MenuActivity.this.showUpdateSnackbar();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (MenuActivity.this.appUpdateManager != null) {
                    MenuActivity.this.appUpdateManager.unregisterListener(MenuActivity.this.installStateListener);
                }
            } else {
                String message = "InstallStateUpdatedListener: state: " + state.installStatus();
            }
        }
    };

    public MenuActivity() {
        String str = System.currentTimeMillis() + "2";
        String str2 = System.currentTimeMillis() + "3";
        String str3 = System.currentTimeMillis() + "1";
        new FramePickCallback() {
        };
        new EditorPickCallback() {
        };
        String str4 = System.currentTimeMillis() + "2";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        // This single animation instance is shared by every tile, so the one listener attached to
        // it further down handles the end of every tile's bounce.
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce_animation);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_HistoryLoader);
        ButterKnife.bind(this);
        if (PreferenceUtils.get("OPEN_FIRST_APP", false)) {
            PreferenceUtils.put("OPEN_FIRST_APP", true);
            PreferenceUtils.put("isShowFullWhenActivityResult", true);
        } else {
            PreferenceUtils.put("isShowFullWhenActivityResult", false);
        }
        // Both folders are created on each launch; createFolderWithNoMedia creates the marker file
        // only when it does not exist yet.
        createFolderWithNoMedia(StringConstants.appFolder, StringConstants.appNoMediaPath);
        createFolderWithNoMedia(StringConstants.extraFolder, StringConstants.extraNoMediaPath);
        StringConstants.fileProviderAuthority = getPackageName() + ".fileprovider";
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.cardNewUpdate = (CardView) findViewById(R.id.cardview_new_update);
        this.permissionHelper = ConnectionManager.getInstance();
        this.recyclerTrendingApps = (RecyclerView) findViewById(R.id.recycler_view_trading_app);
        this.cardTrending = (CardView) findViewById(R.id.cardview_treading);
        this.recyclerNewUpdateApps = (RecyclerView) findViewById(R.id.recycler_view_new_update_app);
        this.recyclerNewUpdateApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerTrendingApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The current messaging token is read on each launch and handed to ApiClient.saveToken.
        this.fcmToken = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences sharedPref = getSharedPreferences("GCM", MODE_PRIVATE);
        ApiClient.saveToken(this, this.fcmToken);
        String strValue = PreferenceUtils.get(AnalyticsConstants.RECOMMENDED_JSON, "");
        String strValueTimeStamp = PreferenceUtils.get(AnalyticsConstants.RECOMMENDED_DATE, "");
        // Recommended apps are refetched when either cached value is missing or the saved day is
        // before today; otherwise the cached JSON is parsed. After a successful fetch the network
        // is therefore used at most once per calendar day.
        if (strValueTimeStamp.equals("") || strValue.equals("")) {
            loadRecommendedApps();
        } else if (isDateExpired(strValueTimeStamp)) {
            loadRecommendedApps();
        } else {
            try {
                // A cached string that is not valid JSON is only logged, and no list is built from
                // it on this launch.
                parseRecommendedApps(new JSONObject(strValue.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.lastAdDate = PreferenceUtils.get(AnalyticsConstants.AD_DATE, "");
        String adDateTime = PreferenceUtils.get(AnalyticsConstants.AD_DATA, "");
        // Ad data is refreshed when either value is missing or the saved day has passed. Only the
        // expiry branch writes today's date to AD_DATE.
        if (this.lastAdDate.equals("") || adDateTime.equals("")) {
            AdDataLoader.refresh();
        } else if (isDateExpired(this.lastAdDate)) {
            AdDataLoader.refresh();
            PreferenceUtils.put(AnalyticsConstants.AD_DATE, getCurrentDate());
        }
        this.adType = PreferenceUtils.get(AnalyticsConstants.KEY_AD_TYPE, "0");
        // Only one interstitial type is loaded, and it matches the branch handleSelectedOption
        // later takes for the same adType.
        if (this.adType.equals("0")) {
            loadPrimaryInterstitial();
        } else {
            loadSecondaryInterstitial();
        }

        sharedPref.getString("api_key", "");
        this.privacyText = (TextView) findViewById(R.id.privacy);
        this.backColorLayout = (RelativeLayout) findViewById(R.id.back_color);
        // ORs in the underline flag so the view's existing paint flags are kept.
        this.privacyText.setPaintFlags(this.privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent privacy = new Intent(MenuActivity.this, PrivacyPolicyActivity.class);
                MenuActivity.this.startActivity(privacy);
            }
        });
        LinearLayout container = (LinearLayout) findViewById(R.id.hscrollContainer);
        LinearLayout container1 = (LinearLayout) findViewById(R.id.hscrollContainer2);
        this.adContainer = (LinearLayout) findViewById(R.id.hscrollContainer3);
        TextView textView2 = (TextView) findViewById(R.id.text_load);
        TextView textView3 = (TextView) findViewById(R.id.text_load2);
        this.disclaimerText = (TextView) findViewById(R.id.text_disclaimer);
        // Must run after adContainer is looked up, because loadNativeAd passes that container to
        // the loader.
        loadNativeAd();
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        this.adAppsImage = (ImageView) findViewById(R.id.ad_apps);
        this.moreAppsImage = (ImageView) findViewById(R.id.moreapps);
        this.headerImage = (ImageView) findViewById(R.id.header);
        this.startImage = (ImageView) findViewById(R.id.start);
        this.photoEditorButton = (ImageView) findViewById(R.id.btnPhotoEditor);
        this.stickersList = (RecyclerView) findViewById(R.id.stickers_list);
        this.stickersList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every tile click follows the same pattern: log an event, record an option code and start
        // the shared bounce, leaving the real action to onAnimationEnd. Option 5 opens the
        // single-image picker for the editor.
        this.photoEditorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_PhotoEditor");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_PhotoEditor", params);

                MenuActivity.this.selectedOption = 5;

                MenuActivity.this.photoEditorButton.startAnimation(MenuActivity.this.bounceAnimation);
            }
        });
        // Option 2 leads to the frame chooser, gated by the rate-prompt counter and the
        // interstitial.
        this.startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Frames");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Frames", params);

                MenuActivity.this.selectedOption = 2;

                MenuActivity.this.startImage.startAnimation(MenuActivity.this.bounceAnimation);
            }
        });
        this.collegeImage = (ImageView) findViewById(R.id.college);
        // Option 1 leads to the collage picker, behind the interstitial.
        this.collegeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_College");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_College", params);

                MenuActivity.this.selectedOption = 1;
                MenuActivity.this.collegeImage.startAnimation(MenuActivity.this.bounceAnimation);
            }
        });
        this.creationImage = (ImageView) findViewById(R.id.creation);
        // Option 3 leads to the gallery of saved images, behind the interstitial and the storage
        // permission.
        this.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Creation");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Creation", params);

                MenuActivity.this.selectedOption = 3;
                MenuActivity.this.creationImage.startAnimation(MenuActivity.this.bounceAnimation);
            }
        });
        this.rateImage = (ImageView) findViewById(R.id.btnRateApp_Recomended);
        this.recommendedImage = (ImageView) findViewById(R.id.btnRateApp_Recomended1);
        // Option 7 opens the rate dialog once the bounce ends.
        this.rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Rate");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Rate", params);

                MenuActivity.this.selectedOption = 7;
                MenuActivity.this.rateImage.startAnimation(MenuActivity.this.bounceAnimation);

            }
        });
        // Option 10 opens this app's own store page.
        this.recommendedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Recommended");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Recommended", params);

                MenuActivity.this.selectedOption = 10;
                MenuActivity.this.recommendedImage.startAnimation(MenuActivity.this.bounceAnimation);

            }
        });
        // Unlike the tiles, the disclaimer opens at once, with no bounce and no option code.
        this.disclaimerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("mDisclaimer", "mDisclaimer");
                MenuActivity.this.analytics.logEvent("mDisclaimer", params);

                MenuActivity.this.showDisclaimerDialog();
            }
        });
        this.shareImage = (ImageView) findViewById(R.id.share);
        // Option 8 opens a share chooser with this app's store link.
        this.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Share");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Share", params);

                MenuActivity.this.selectedOption = 8;

                MenuActivity.this.shareImage.startAnimation(MenuActivity.this.bounceAnimation);

            }
        });
        this.moreImage = (ImageView) findViewById(R.id.more);
        // Option 9 either opens RecommendedApp or tries an interstitial, chosen at random in
        // handleSelectedOption.
        this.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_More");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_More", params);

                MenuActivity.this.selectedOption = 9;

                MenuActivity.this.moreImage.startAnimation(MenuActivity.this.bounceAnimation);
            }
        });
        // Everything in this block depends on the cached first-screen JSON. With no cache the
        // tiles keep their bundled images, no sticker adapter is set, and checkForAppUpdate is not
        // called, so appUpdateManager stays null.
        this.first_screen_cache = getFirstScreenCache();
        if (!this.first_screen_cache.equals("") || !TextUtils.isEmpty(this.first_screen_cache)) {
            // Gson maps the cached JSON onto First_data; a malformed cache string throws here.
            this.first_data = new Gson().fromJson(this.first_screen_cache, First_data.class);
            // Each remote icon URL is the fixed upload prefix plus a file name from the cache. The
            // bundled drawable shows while loading and stays if the load fails.
            ImageRequest load = ImageLoader.with(this).load("http://images.example/uploads/FirstScreens/" + this.first_data.getIc_frames1());
            load.placeholder(R.drawable.f_start);
            load.error(R.drawable.f_start);
            load.into(this.startImage);
            ImageRequest load2 = ImageLoader.with(this).load("http://images.example/uploads/FirstScreens/" + this.first_data.getIc_college());
            load2.placeholder(R.drawable.f_college);
            load2.error(R.drawable.f_college);
            load2.into(this.collegeImage);
            ImageRequest load3 = ImageLoader.with(this).load("http://images.example/uploads/FirstScreens/" + this.first_data.getAd_icon());
            load3.placeholder(R.drawable.f_adsapp);
            load3.error(R.drawable.f_adsapp);
            load3.into(this.adAppsImage);
            ImageRequest load4 = ImageLoader.with(this).load("http://images.example/uploads/FirstScreens/" + this.first_data.getPhoto_editor());
            load4.placeholder(R.drawable.f_editor);
            load4.error(R.drawable.f_editor);
            load4.into(this.photoEditorButton);
            this.first_data.getAd_path();
            this.stickers = this.first_data.getStickers();
            this.stickersList.setNestedScrollingEnabled(false);
            // A sticker card opens the single-image picker with the sort tab on and that sticker's
            // name as the editor's first tab.
            this.stickersAdapter = new Trending_Stickers_Adapter(this, this.stickers, new Trending_Stickers_Adapter.StickerClickListener() {
                @Override
                public void onStickerClick(int card_position) {
                    MenuActivity.this.pickImageForEditor(true, MenuActivity.this.stickers.get(card_position).getName());
                }
            });
            this.stickersList.setAdapter(this.stickersAdapter);
            // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
            // otherwise, so both cached colours must use such a form.
            this.privacyText.setTextColor(Color.parseColor(this.first_data.getPrivacy_text_color()));
            this.backColorLayout.setBackgroundColor(Color.parseColor(this.first_data.getBackground_color()));
            this.first_data.getVersion();
            checkForAppUpdate();
            // The four reload values from the cache are copied into preferences, each under its
            // own fixed key.
            saveReloadPhotoFrameValue(this.first_data.getReload_photo_frame());
            saveReloadBackgroundValue(this.first_data.getReload_list_background());
            saveReloadStickersValue(this.first_data.getReload_list_sticker());
            saveReloadTextureValue(this.first_data.getReload_list_textures());
        }
        // Option 6 opens the store page of the advertised app named in the first-screen data.
        this.adAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_Ads_app");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_Ads_app", params);

                MenuActivity.this.selectedOption = 6;

                MenuActivity.this.adAppsImage.startAnimation(MenuActivity.this.bounceAnimation);

            }
        });
        // Option 4 opens the developer's store page.
        this.moreAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle params = new Bundle();
                params.putString("Click", "btn_MenuActivity_More_app");
                MenuActivity.this.analytics.logEvent("btn_MenuActivity_More_app", params);

                MenuActivity.this.selectedOption = 4;

                MenuActivity.this.moreAppsImage.startAnimation(MenuActivity.this.bounceAnimation);

            }
        });
        this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The menu action chosen by the click runs once the bounce has finished.
                MenuActivity.this.handleSelectedOption();
                // Every tile is cleared, not only the one tapped, because the listener receives
                // only the animation and not the view. Clearing also stops the More tile's blink,
                // which is restarted below.
                MenuActivity.this.moreAppsImage.clearAnimation();
                MenuActivity.this.startImage.clearAnimation();
                MenuActivity.this.photoEditorButton.clearAnimation();
                MenuActivity.this.creationImage.clearAnimation();
                MenuActivity.this.rateImage.clearAnimation();
                MenuActivity.this.recommendedImage.clearAnimation();
                MenuActivity.this.adAppsImage.clearAnimation();
                MenuActivity.this.shareImage.clearAnimation();
                MenuActivity.this.moreImage.clearAnimation();
                MenuActivity.this.collegeImage.clearAnimation();
                // After the reset, an animation end with no click behind it matches no branch in
                // handleSelectedOption.
                MenuActivity.this.selectedOption = 0;
                MenuActivity.this.blinkAnimation = AnimationUtils.loadAnimation(MenuActivity.this.getApplicationContext(), R.anim.blink);
                MenuActivity.this.moreImage.startAnimation(MenuActivity.this.blinkAnimation);
            }
        });
        this.blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        this.moreImage.startAnimation(this.blinkAnimation);
        loadExitAd();
    }

    /**
     * Replaces adLoader with a fresh primary interstitial and starts loading it. When the ad
     * closes, the next ad is loaded first and then the screen for target_screen opens. The gallery
     * path goes through checkOrRequestPermission with code 10001, so a missing grant is handled in
     * onRequestPermissionsResult.
     */
    public void loadPrimaryInterstitial() {
        this.adLoader = new PrimaryInterstitial();
        PrimaryInterstitial interstitialAd = (PrimaryInterstitial) this.adLoader;
        interstitialAd.setListener(new PrimaryInterstitial.AdListener() {
            @Override
            public void onAdClosed() {
                MenuActivity.this.loadPrimaryInterstitial();
                if (MenuActivity.this.target_screen == 1) {
                    // Request code 106 sends the chosen frame back through onActivityResult to the
                    // frame editor.
                    MenuActivity.this.startActivityForResult(new Intent(MenuActivity.this, PhotoFrameActivity.class), 106);
                } else if (MenuActivity.this.target_screen == 2) {
                    MenuActivity.this.openCollagePicker();
                } else if (MenuActivity.this.target_screen == 5) {
                    MenuActivity.this.finishAffinity();
                } else if (MenuActivity.this.target_screen != 4 && MenuActivity.this.permissionHelper.checkOrRequestPermission(MenuActivity.this, 10001, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MenuActivity.this.openGallery();
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        interstitialAd.load(this);
    }

    /**
     * Loads the interstitial used by the back button. Closing it loads a replacement and then
     * opens ExitPage.
     */
    public void loadExitAd() {
        this.exitAd = new ExitInterstitial();
        this.exitAd.setListener(new ExitInterstitial.AdListener() {
            @Override
            public void onAdClosed() {
                MenuActivity.this.loadExitAd();
                MenuActivity.this.startActivity(new Intent(MenuActivity.this, ExitPage.class));
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        this.exitAd.load(this);
    }

    /**
     * Same as loadPrimaryInterstitial for the secondary ad type, with the same target_screen
     * routing and reload on close.
     */
    public void loadSecondaryInterstitial() {
        this.adLoader = new SecondaryInterstitial();
        SecondaryInterstitial secondaryAd = (SecondaryInterstitial) this.adLoader;
        secondaryAd.setListener(new SecondaryInterstitial.AdListener() {
            @Override
            public void onAdClosed() {
                MenuActivity.this.loadSecondaryInterstitial();
                if (MenuActivity.this.target_screen == 1) {
                    MenuActivity.this.startActivityForResult(new Intent(MenuActivity.this, PhotoFrameActivity.class), 106);
                } else if (MenuActivity.this.target_screen == 2) {
                    MenuActivity.this.openCollagePicker();
                } else if (MenuActivity.this.target_screen == 5) {
                    MenuActivity.this.finishAffinity();
                } else if (MenuActivity.this.target_screen != 4 && MenuActivity.this.permissionHelper.checkOrRequestPermission(MenuActivity.this, 10001, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    MenuActivity.this.openGallery();
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        secondaryAd.load(this);
    }

    /**
     * Loads a native ad into adContainer and then attaches the listener. When the ad arrives, the
     * view changes go through runOnUiThread, so they run on the main thread whichever thread calls
     * back. A failure changes nothing on screen.
     */
    public final void loadNativeAd() {
        this.nativeAd = new NativeAdLoader();
        this.nativeAd.load(this, this.adContainer, "11");
        this.nativeAd.setListener(new NativeAdLoader.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                MenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MenuActivity.this.adContainer.setBackgroundColor(MenuActivity.this.getResources().getColor(R.color.white));
                        // A loaded ad replaces the header and reveals the rate and share tiles.
                        MenuActivity.this.headerImage.setVisibility(View.GONE);
                        MenuActivity.this.rateImage.setVisibility(View.VISIBLE);
                        MenuActivity.this.shareImage.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailed() {
                MenuActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Clears the sort-tab flag so the collage editor opens without it, then starts a multi-image
     * pick with action 0.
     */
    public void openCollagePicker() {
        this.isSortTab = false;
        openImagePicker(0);
    }

    /**
     * Returns early with a toast when the save folder is missing, cannot be listed or holds no
     * matching image.
     */
    public void openGallery() {
        File[] imageFiles = getSavedImages();
        if (imageFiles == null || imageFiles.length <= 0) {
            ToastUtils.show(R.string.message_no_photo);
            return;
        }
        // Set just before the gallery launch and cleared right after on the same thread.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        startActivity(new Intent(this, PhotoGalleryActivity.class));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Called when the flexible update has finished downloading; tapping Install calls
     * completeUpdate, which installs the update and restarts the app.
     */
    public final void showUpdateSnackbar() {
        // The install prompt stays until the action is tapped or it is dismissed.
        Snackbar snackbar = Snackbar.make(this.backColorLayout, "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MenuActivity.this.appUpdateManager != null) {
                    MenuActivity.this.appUpdateManager.completeUpdate();
                }
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.install_color));
        snackbar.show();
    }

    /**
     * Any rating change, whatever its value, marks the prompt as done: SHARF_RATECHECK becomes 1,
     * which stops the Frames-tile prompt. It also writes check_rate_done as false to the GCM
     * preferences, opens this app's store page and closes the dialog.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        // The transparent background lets the layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow();
        TextView txtExtNo = (TextView) dialog.findViewById(R.id.txtNoExit);
        ((RatingBar) dialog.findViewById(R.id.rate)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                PreferenceUtils.put("SHARF_RATECHECK", 1);
                SharedPreferences.Editor editor = MenuActivity.this.getSharedPreferences("GCM", MODE_PRIVATE).edit();
                editor.putBoolean("check_rate_done", false);
                editor.commit();
                MenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MenuActivity.this.getApplicationContext().getPackageName())));
                dialog.dismiss();
            }
        });
        txtExtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Resets the sticker page index to 0; openEditor calls it after each editor launch.
     */
    public final void resetStickerIndexPage() {
        PreferenceUtils.put("STICKER_INDEX_PAGE", 0);
    }

    /**
     * Returns the cached first-screen JSON, or an empty string when nothing is cached.
     */
    public final String getFirstScreenCache() {
        return PreferenceUtils.get("CACHE_FIRSTSCREEN", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the picker or the frame chooser are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Code 110 is the image picker, and pick_action from openImagePicker decides which extra
        // holds the result. An empty or missing collage list opens nothing.
        if (requestCode == 110) {
            if (this.pick_action == 0) {
                this.selectedImages = data.getExtras().getStringArrayList("KEY_DATA_RESULT");
                if (this.selectedImages != null && !this.selectedImages.isEmpty()) {
                    openEditor(EditorType.PHOTO_COLLAGE);
                }
            } else if (this.pick_action == 1) {
                this.imagePath = data.getExtras().getString("KEY_PATH_IMAGE_RESULT");
                openEditor(EditorType.PHOTO_EDITOR);
            }
        } else if (requestCode == 106) {
            // Code 106 is the frame chooser, which returns the frame file path and the selected
            // frame object for the frame editor.
            this.framePath = data.getStringExtra("BUNDLE_KEY_FRAME_PATH");
            this.selectedFrame = (PhotoFrames) data.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED");
            openEditor(EditorType.PHOTO_FRAME);
        }
    }

    /**
     * Does not call the superclass, so back never closes this screen directly. A loaded exit ad is
     * shown and its close opens ExitPage; otherwise ExitPage opens at once; and if exitAd is null,
     * the instanceof test fails and nothing happens.
     */
    @Override
    public void onBackPressed() {
        Bundle params = new Bundle();
        params.putString("Click", "btn_MenuActivity_onBackPressed");
        this.analytics.logEvent("btn_MenuActivity_onBackPressed", params);
        ExitInterstitial backPressAd = this.exitAd;
        if (backPressAd instanceof ExitInterstitial) {
            if (backPressAd.isLoaded()) {
                backPressAd.show(this);
            } else {
                startActivity(new Intent(this, ExitPage.class));
            }
        }
    }

    /**
     * Unregisters the install listener only when the update manager exists, which happens only
     * when first-screen data was cached at creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.appUpdateManager != null) {
            this.appUpdateManager.unregisterListener(this.installStateListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        this.moreImage.startAnimation(this.blinkAnimation);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int PERMISSION_CALLBACK_CONSTANT = 10001;
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            if (ConnectionManager.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openGallery();
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ConnectionManager.getInstance().requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_CALLBACK_CONSTANT, true);
            } else {
                ConnectionManager.getInstance().showSettingsDialog(this, true);
            }
        }
    }

    @Override
    public void onResume() {
        // Restarts the More tile's blink and then queries update state, but only if
        // checkForAppUpdate created the manager.
        super.onResume();
        this.blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        this.moreImage.startAnimation(this.blinkAnimation);
        if (this.appUpdateManager == null) {
            return;
        }
        // Runs on every resume once the manager exists, so an update flow in progress resumes and
        // the install snackbar reappears once the update is downloaded.
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, this.REQ_CODE_VERSION_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar();
            }
        });
    }

    /**
     * Returns today's date as dd-MMM-yyyy in the default locale and time zone, dropping the time
     * of day, and also prints the full time to standard output.
     */
    public final String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time => " + calendar.getTime());
        return this.dateFormat.format(calendar.getTime());
    }

    /**
     * Does nothing while offline. Otherwise it shows the progress bar and requests the list with
     * the app code and a fixed code. Success caches the JSON with today's date and parses it; an
     * error clears the saved date so the next launch fetches again.
     */
    public final void loadRecommendedApps() {
        if (NetworkUtils.isConnected(this)) {
            this.progressBar = (ProgressBar) findViewById(R.id.progress_HistoryLoader);
            this.progressBar.setVisibility(View.VISIBLE);
            NetworkRequest.GetRequestBuilder requestBuilder = Networking.get(ApiClient.buildUrl("/recommended"));
            requestBuilder.addParameter(AppConstants.PARAM_KEY, "" + AppConstants.APP_CODE);
            requestBuilder.addParameter(AppConstants.PARAM_CODE, "1234");
            requestBuilder.setPriority(RequestPriority.MEDIUM);
            requestBuilder.build().getAsJsonObject(new JsonResponseListener() {
                @Override
                public void onSuccess(JSONObject response) {
                    MenuActivity.this.progressBar.setVisibility(View.GONE);
                    PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_JSON, response.toString());
                    PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_DATE, MenuActivity.this.getCurrentDate());
                    MenuActivity.this.parseRecommendedApps(response);
                }

                @Override
                public void onError(NetworkError anError) {
                    PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_DATE, "");
                    String str = "" + anError;
                    MenuActivity.this.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each of these four savers stores one value from the first-screen data under its own
     * preference key.
     */
    public final void saveReloadBackgroundValue(int value) {
        PreferenceUtils.put("RELOAD_BACKGROUND_VALUE", value);
    }

    public final void saveReloadPhotoFrameValue(int value) {
        PreferenceUtils.put("RELOAD_PHOTO_FRAME_VALUE", value);
    }

    public final void saveReloadStickersValue(int value) {
        PreferenceUtils.put("RELOAD_STICKERS_VALUE", value);
    }

    public final void saveReloadTextureValue(int value) {
        PreferenceUtils.put("RELOAD_TEXTURE_VALUE", value);
    }

    /**
     * Records the pick action for onActivityResult, then launches the picker with a limit of 2 to
     * 9 images and passes the action value through to it. Request code 110 routes the result back.
     */
    public final void openImagePicker(int pickAction) {
        this.pick_action = pickAction;
        Intent intent = new Intent(this, PickImageExtendsActivity.class);
        intent.putExtra("KEY_LIMIT_MAX_IMAGE", 9);
        intent.putExtra("KEY_LIMIT_MIN_IMAGE", 2);
        intent.putExtra("KEY_ACTION", pickAction);
        startActivityForResult(intent, 110);
    }

    /**
     * Runs the action for selectedOption after the bounce ends. Options that reach another screen
     * through an ad (1, 2, 3 and one branch of 9) first set target_screen. They then show the
     * loaded interstitial of adType's kind and let its close callback navigate, or navigate
     * directly when no ad is ready.
     */
    public final void handleSelectedOption() {
        if (this.selectedOption == 1) {
            PreferenceUtils.put("DETAILS_NAME", "Collage Maker");
            this.target_screen = 2;
            if (this.adType.equals("0")) {
                if (this.adLoader instanceof PrimaryInterstitial) {
                    PrimaryInterstitial interstitialAd = (PrimaryInterstitial) this.adLoader;
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show(this);
                    } else {
                        openCollagePicker();
                    }
                }
            } else {
                if (this.adLoader instanceof SecondaryInterstitial) {
                    SecondaryInterstitial secondaryAd = (SecondaryInterstitial) this.adLoader;
                    if (secondaryAd.isLoaded()) {
                        secondaryAd.show(this);
                    } else {
                        openCollagePicker();
                    }
                }
            }
        } else if (this.selectedOption == 2) {
            this.target_screen = 1;
            PreferenceUtils.put("DETAILS_NAME", "Photo Frames");
            // The rate dialog replaces the frame chooser when the counter is a multiple of 10 and
            // no rating has been recorded. The counter defaults to 1 and the nth Frames tap reads
            // n, so the 10th tap reads 10 and shows the dialog, then the 20th, until a rating sets
            // SHARF_RATECHECK.
            if (PreferenceUtils.get("SHARF_RATECOUNT", 1) % 10 != 0 || PreferenceUtils.get("SHARF_RATECHECK", 0) != 0) {
                if (this.adType.equals("0")) {
                    if (this.adLoader instanceof PrimaryInterstitial) {
                        PrimaryInterstitial primaryAd = (PrimaryInterstitial) this.adLoader;
                        if (primaryAd.isLoaded()) {
                            primaryAd.show(this);
                        } else {
                            startActivityForResult(new Intent(this, PhotoFrameActivity.class), 106);
                        }
                    }
                } else {
                    if (this.adLoader instanceof SecondaryInterstitial) {
                        SecondaryInterstitial secondaryAd = (SecondaryInterstitial) this.adLoader;
                        if (secondaryAd.isLoaded()) {
                            secondaryAd.show(this);
                        } else {
                            startActivityForResult(new Intent(this, PhotoFrameActivity.class), 106);
                        }
                    }
                }
            } else {
                showRateDialog();
            }
            // Incremented whether the dialog or the chooser was shown.
            PreferenceUtils.put("SHARF_RATECOUNT", PreferenceUtils.get("SHARF_RATECOUNT", 1) + 1);
        } else if (this.selectedOption == 3) {
            this.target_screen = 3;
            if (this.adType.equals("0")) {
                if (this.adLoader instanceof PrimaryInterstitial) {
                    PrimaryInterstitial primaryAd = (PrimaryInterstitial) this.adLoader;
                    if (primaryAd.isLoaded()) {
                        primaryAd.show(this);
                    } else if (this.permissionHelper.checkOrRequestPermission(this, 10001, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openGallery();
                    }
                }
            } else {
                if (this.adLoader instanceof SecondaryInterstitial) {
                    SecondaryInterstitial secondaryAd = (SecondaryInterstitial) this.adLoader;
                    if (secondaryAd.isLoaded()) {
                        secondaryAd.show(this);
                    } else if (this.permissionHelper.checkOrRequestPermission(this, 10001, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        openGallery();
                    }
                }
            }
        } else if (this.selectedOption == 4) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            }
        } else if (this.selectedOption == 5) {
            PreferenceUtils.put("DETAILS_NAME", "Photo Editor");
            // Single-image pick for the editor, with no sort tab and Stickers as the first tab.
            pickImageForEditor(false, "Stickers");
        } else if (this.selectedOption == 6) {
            // The advertised app comes from the first-screen data; without it the tap opens nothing.
            if (this.first_data != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.first_data.getAd_path())));
            }
        } else if (this.selectedOption == 7) {
            showRateDialog();
        } else if (this.selectedOption == 8) {
            // Plain-text share whose body is the sharing string followed by this app's store link,
            // sent through a chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing) + " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share link!"));
        } else if (this.selectedOption != 9) {
            if (this.selectedOption == 10) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        } else if (this.randomBase + new Random().nextInt(2) == 1) {
            startActivity(new Intent(getApplicationContext(), RecommendedApp.class));
        } else {
            this.target_screen = 4;
            if (this.adType.equals("0")) {
                if (this.adLoader instanceof PrimaryInterstitial) {
                    PrimaryInterstitial primaryAd = (PrimaryInterstitial) this.adLoader;
                    if (primaryAd.isLoaded()) {
                        primaryAd.show(this);
                    }
                }
            } else {
                if (this.adLoader instanceof SecondaryInterstitial) {
                    SecondaryInterstitial secondaryAd = (SecondaryInterstitial) this.adLoader;
                    if (secondaryAd.isLoaded()) {
                        secondaryAd.show(this);
                    }
                }
            }
        }
    }

    /**
     * Creates the update manager, registers the install listener so download progress is reported,
     * and requests update info asynchronously.
     */
    public void checkForAppUpdate() {
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        this.appUpdateManager.registerListener(this.installStateListener);
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // If both update types are allowed, the flexible one is started and the immediate one is
            // tried only when flexible is not allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, this.REQ_CODE_VERSION_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    this.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, this.REQ_CODE_VERSION_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar();
            }
        });
    }

    /**
     * Modal disclaimer; setCancelable(false) means only the OK button closes it.
     */
    public final void showDisclaimerDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.disclaimer)).setCancelable(false).setMessage(getString(R.string.Disclaimer)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Lists files in the save folder whose names end with one of the image extensions. Returns
     * null when the folder is missing or listFiles fails, and the callers treat that like an empty
     * result.
     */
    public final File[] getSavedImages() {
        File dir = new File(StringConstants.savePath);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String pathname) {
                // The suffix match is case-sensitive, so a file is listed only if its name ends
                // exactly with one of IMAGE_EXTENSIONS.
                for (String ext : StringConstants.IMAGE_EXTENSIONS) {
                    if (pathname.endsWith(ext)) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (files != null) {
            // Arrays.asList is backed by the array, so this reverses files itself. listFiles
            // promises no order, so the result is the reverse of whatever order it returned.
            Collections.reverse(Arrays.asList(files));
        }
        return files;
    }

    /**
     * Reads App_Version, appends each RecomendedApps entry to recommendedApps, then splits that
     * list by type: type 1 fills the new-update row, type 3 the trending row, and other types are
     * skipped. A row with no items hides its card.
     */
    public final void parseRecommendedApps(JSONObject response) {
        try {
            // A missing App_Version jumps to the outer catch, which clears the saved date so the
            // next launch fetches again.
            PreferenceUtils.put(AppConstants.PREF_APP_VERSION, response.getString("App_Version").toString());
            this.progressBar.setVisibility(View.GONE);
            try {
                // An entry missing any field stops the loop there; entries already added are kept
                // and still shown.
                JSONArray jsonArray = response.getJSONArray("RecomendedApps");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    RecommendedAppItem apps = new RecommendedAppItem();
                    apps.setName(jsonObject.getString("name"));
                    apps.setIcon(jsonObject.getString("icon"));
                    apps.setIcon2(jsonObject.getString("icon2"));
                    apps.setIcon3(jsonObject.getString("icon3"));
                    apps.setLink(jsonObject.getString("link"));
                    apps.setType(jsonObject.getString("type"));
                    // Items are appended to the shared recommendedApps list, so the split below
                    // works on everything added to it so far.
                    this.recommendedApps.add(apps);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList<RecommendedAppItem> newUpdateApps = new ArrayList<>();
            ArrayList<RecommendedAppItem> trendingApps = new ArrayList<>();
            for (int i = 0; i < this.recommendedApps.size(); i++) {
                if (this.recommendedApps.get(i).getType().equals("1")) {
                    newUpdateApps.add(this.recommendedApps.get(i));
                } else if (this.recommendedApps.get(i).getType().equals("3")) {
                    trendingApps.add(this.recommendedApps.get(i));
                }
            }
            if (newUpdateApps.isEmpty()) {
                this.cardNewUpdate.setVisibility(View.GONE);
            } else {
                this.cardNewUpdate.setVisibility(View.VISIBLE);
                this.newUpdateAdapter = new RecommendedAppsAdapter(this, newUpdateApps, 2, "1");
                this.recyclerNewUpdateApps.setAdapter(this.newUpdateAdapter);
            }
            if (trendingApps.isEmpty()) {
                this.cardTrending.setVisibility(View.GONE);
            } else {
                this.cardTrending.setVisibility(View.VISIBLE);
                this.trendingAdapter = new RecommendedAppsAdapter(this, trendingApps, 4, "2");
                this.recyclerTrendingApps.setAdapter(this.trendingAdapter);
            }
            if (!PreferenceUtils.get(AppConstants.PREF_APP_VERSION, "" + AppConstants.DEFAULT_APP_VERSION).isEmpty()) {
                Double.parseDouble(PreferenceUtils.get(AppConstants.PREF_APP_VERSION, "" + AppConstants.DEFAULT_APP_VERSION));
                Double.parseDouble("1.0");
            }
        } catch (JSONException e2) {
            PreferenceUtils.put(AnalyticsConstants.RECOMMENDED_DATE, "");
            e2.printStackTrace();
        }
    }

    /**
     * Builds one editor intent. It carries the single image path, or the collage list with its
     * size as grid style and index 0, or the frame path and frame object. Every type also gets the
     * editor type, the sort flag and the first tab, and the frame case forces the sort flag off.
     */
    public void openEditor(EditorType editorOption) {
        Intent intent = new Intent(this, PhotoEditorActivity.class);
        if (editorOption == EditorType.PHOTO_EDITOR) {
            intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", this.imagePath);
        } else if (editorOption == EditorType.PHOTO_COLLAGE) {
            // Grid style equals the number of picked images; for example, three images give 3.
            intent.putExtra("BUNDLE_KEY_GRID_STYLE", this.selectedImages.size());
            intent.putExtra("BUNDLE_KEY_IMAGE_INDEX", 0);
            intent.putStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK", this.selectedImages);
        } else if (editorOption == EditorType.PHOTO_FRAME) {
            this.isSortTab = false;
            intent.putExtra("BUNDLE_KEY_PATH_FILE_FRAME", this.framePath);
            intent.putExtra("BUNDLE_KEY_FRAME_SELECTED", this.selectedFrame);
        }
        intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", editorOption);
        intent.putExtra("IS_SORT_TAB", this.isSortTab);
        intent.putExtra("BUNDLE_KEY_FIRST_TAB_NAME", this.first_tab_name);
        startActivity(intent);
        resetStickerIndexPage();
        // Clearing it here re-enables touches if the flag is still set when the editor is launched.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Stores the tab settings that openEditor will send, then opens the single-image picker with
     * action 1.
     */
    public void pickImageForEditor(boolean isSortTab, String tabName) {
        this.first_tab_name = tabName;
        this.isSortTab = isSortTab;
        openImagePicker(1);
    }

    // True when the given date lies before today's date.
    public final boolean isDateExpired(String strDate) {
        // If either date fails to parse, the comparison below throws, the exception is caught and
        // the method returns false, so an unreadable saved date counts as not expired.
        Date currentDate = null;
        Date date;
        try {
            date = this.dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        try {
            currentDate = this.dateFormat.parse(getCurrentDate());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        try {
            // For example, a date saved on the previous day compares below today and returns true,
            // while one saved today compares equal and returns false.
            if (date.compareTo(currentDate) < 0) {
                System.out.println("strCurrentDate is Greater than strDate");
                return true;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return false;
    }

    /**
     * Creates the folder through FileUtils, then creates an empty file at path if none exists. A
     * failed create is logged and ignored.
     */
    public final void createFolderWithNoMedia(String floder, String path) {
        FileUtils.createFolder(floder);
        File noMedia = new File(path);
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Required by TouchListener; touches passed here are ignored.
     */
    @Override
    public void onTouch(View v, MotionEvent event) {
    }
}
