/*
 * Runs the launch screen: on a first start it shows a start image, a privacy checkbox and a policy
 * link, and the menu opens only after the user ticks the box and taps the image. A stored
 * preference picks one of two interstitial ad classes, which starts loading at once. The push
 * registration id is read from the "GCM" preferences and polled for once a second while empty. It
 * is then sent with a first-screen request whose result is cached as JSON. After a 2000 ms delay
 * the screen shows the interstitial or opens MenuActivity directly; the navigated flag keeps this
 * to one launch, and a 30 s timer closes the app if nothing opens the menu. A no-internet dialog
 * lets the user retry, open wireless settings or quit.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.First_data;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkCallback;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkError;
import com.github.mylibrary.Notification.Push.FCMActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import unnamed.AdCloseListener;
import unnamed.AdManager;
import unnamed.AdTypeOneInterstitial;
import unnamed.AdTypeTwoInterstitial;
import unnamed.AdsLoader;
import unnamed.AnalyticsConstants;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.ScreenConfigurator;
import unnamed.StartupTracker;
import unnamed.ToastUtils;
import unnamed.TokenRegistrar;

public class LoadingActivity extends BaseActivity {
    /**
     * Holds either an AdTypeOneInterstitial or an AdTypeTwoInterstitial, chosen once in onCreate;
     * proceedToMenu checks its class with instanceof before casting.
     */
    public Object adObject;
    /**
     * Read from preferences with default "0"; "0" selects the type one interstitial and any other
     * value the type two one.
     */
    public String adType;
    /**
     * Counts failed attempts; both the empty-id poll and a failed first-screen request add to it,
     * and only the poll resets it to 0 when it reaches 7.
     */
    public int retryCount = 0;
    /**
     * Set true by whichever path opens MenuActivity first, so a closed ad, a direct open and a
     * late scheduled call never start the menu twice.
     */
    public boolean navigated = false;
    public First_data firstScreenData;
    public CheckBox privacyCheckBox;
    public TextView privacyText;
    public ImageView startImage;
    /**
     * Mirrors the OPEN_FIRST_APP preference: false until consent is given or the timeout has fired
     * once.
     */
    public boolean firstAppOpened;
    /**
     * Started in onCreate; every path that opens the menu cancels it, as does the dialog's No
     * button; otherwise it closes the whole task after 30 s.
     */
    public CountDownTimer timeoutTimer;
    public int sdkVersion;
    /**
     * Registration id from the "GCM" preferences, re-read by each method before use; an empty
     * string means not registered yet.
     */
    public String pushToken;
    /**
     * Set by proceedToMenu so the ad close listeners can forward it as the
     * IS_SHOW_FULL_DIALOG_MY_ADS extra.
     */
    public boolean showFullDialog;

    /**
     * Creates the type one interstitial and starts loading it; when the ad is shown, navigation to
     * the menu happens only in onAdClosed.
     */
    public void setupAdTypeOne() {
        adObject = new AdTypeOneInterstitial();
        ((AdTypeOneInterstitial) adObject).setAdListener(new AdTypeOneInterstitial.AdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {
                // finish runs before the navigated check, so closing an ad always ends this screen
                // even if the menu is already open.
                finish();
                if (!navigated) {
                    navigated = true;
                    // Cancelling here stops the timer from calling finishAffinity after the menu
                    // has opened.
                    timeoutTimer.cancel();
                    Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
                    intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", showFullDialog);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        ((AdTypeOneInterstitial) adObject).loadAd(this);
    }

    /**
     * Same flow as setupAdTypeOne for the second ad class; a change to one close listener belongs
     * in the other as well.
     */
    public void setupAdTypeTwo() {
        adObject = new AdTypeTwoInterstitial();
        ((AdTypeTwoInterstitial) adObject).setAdListener(new AdTypeTwoInterstitial.AdListener() {
            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdClosed() {
                finish();
                if (!navigated) {
                    navigated = true;
                    timeoutTimer.cancel();
                    Intent intent = new Intent(LoadingActivity.this, MenuActivity.class);
                    intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", showFullDialog);
                    startActivity(intent);
                }
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
        ((AdTypeTwoInterstitial) adObject).loadAd(this);
    }

    /**
     * Asks Firebase for the instance id, then stores and registers the token. The background task
     * only attaches a listener, so the token arrives later in onSuccess. Offline it only shows a
     * toast.
     */
    @SuppressLint({"StaticFieldLeak"})
    public void fetchFcmToken() {

        if (FCMActivity.isNetworkAvailable(getApplicationContext())) {

            new AsyncTask<Void, Void, Void>() {
                public Void doInBackground(Void... params) {
                    FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult result) {
                            String refreshedToken = result.getToken();
                            SharedPreferences shared = LoadingActivity.this.getSharedPreferences("GCM", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared.edit();
                            // A failed registration calls fetchFcmToken again with no limit, and a
                            // successful one calls loadFirstScreen.
                            new TokenRegistrar().setCallback(new TokenRegistrar.Callback() {
                                @Override
                                public void onFailure(String s) {
                                    fetchFcmToken();
                                }

                                @Override
                                public void onSuccess(String s) {
                                    loadFirstScreen();
                                }
                            });
                            // A null token stores and registers the literal "1234"; a later call
                            // with a real token then matches the next branch and replaces it.
                            if (refreshedToken == null) {
                                TokenRegistrar.register(LoadingActivity.this, "1234");
                                editor.putString(AppConstants.KEY_FCM_TOKEN, "1234");
                                editor.commit();
                            } else if (shared.getString(AppConstants.KEY_FCM_TOKEN, "").equals("1234") && refreshedToken != null) {
                                editor.putString(AppConstants.KEY_FCM_TOKEN, refreshedToken);
                                editor.commit();
                                TokenRegistrar.register(LoadingActivity.this, refreshedToken);
                            } else if (shared.getString(AppConstants.KEY_FCM_TOKEN, "").equals("") && refreshedToken != null) {
                                editor.putString(AppConstants.KEY_FCM_TOKEN, refreshedToken);
                                editor.commit();
                                TokenRegistrar.register(LoadingActivity.this, refreshedToken);
                            }
                        }
                    });
                    return null;
                }
            }.execute();

        } else {
            Toast.makeText(getBaseContext(), "No Internet Available", Toast.LENGTH_SHORT).show();
        }
    }

    public void recordOpenTime() {
        // Called on every launch from onCreate, so the stored time is always that of the latest
        // start.
        PreferenceUtils.putLong("LAST_OPEN_APP", System.currentTimeMillis());
        // one day in milliseconds
        PermissionUtils.scheduleCheck(this, 86400000L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout is set before ButterKnife binds and views are found, and
        // ConnectionManager is initialized before the ad setup and any delayed call.
        super.onCreate(savedInstanceState);
        ScreenConfigurator.apply(this);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        AdManager.initialize();
        AdsLoader.load(this);
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StartupTracker.track(this);
        recordOpenTime();
        sdkVersion = Build.VERSION.SDK_INT;
        // IMMERSIVE_STICKY exists only from API 19 (KITKAT), so older devices keep the normal
        // system bars.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // immersive sticky fullscreen
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    // Puts the flags back whenever the fullscreen flag is cleared.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    }
                }
            });
        }
        ConnectionManager.getInstance().init(this);
        adType = PreferenceUtils.getString(AnalyticsConstants.KEY_AD_TYPE, "0");
        if (adType.equals("0")) {
            setupAdTypeOne();
        } else {
            setupAdTypeTwo();
        }
        this.startImage = (ImageView) findViewById(R.id.start_activity);
        this.privacyCheckBox = (CheckBox) findViewById(R.id.checkbox);
        this.privacyText = (TextView) findViewById(R.id.text_privacy);
        // Takes the paint flags from the checkbox, not from the text view.
        this.privacyText.setPaintFlags(this.privacyCheckBox.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                final Intent mainIntent = new Intent(LoadingActivity.this, PrivacyPolicyActivity.class);
                LoadingActivity.this.startActivity(mainIntent);
            }
        });
        // Defaults to false, so a first launch shows the start image, checkbox and privacy link
        // for consent.
        this.firstAppOpened = PreferenceUtils.getBoolean("OPEN_FIRST_APP", false);
        if (!this.firstAppOpened) {
            this.startImage.setVisibility(View.VISIBLE);
            this.privacyCheckBox.setVisibility(View.VISIBLE);
            this.privacyText.setVisibility(View.VISIBLE);
        } else {
            this.startImage.setVisibility(View.GONE);
            this.privacyCheckBox.setVisibility(View.GONE);
            this.privacyText.setVisibility(View.GONE);
        }
        // Runs 30000 ms with 1000 ms ticks that do nothing. On finish it sets OPEN_FIRST_APP so
        // the next launch skips consent, then finishAffinity closes every activity in the task.
        this.timeoutTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onFinish() {
                Toast.makeText(LoadingActivity.this, "Closing App, Something went wrong, please try after sometime.", Toast.LENGTH_SHORT).show();
                PreferenceUtils.putBoolean("OPEN_FIRST_APP", true);
                finishAffinity();
            }

            @Override
            public void onTick(long l) {

            }
        }.start();
        // The consent tap needs both a network and a ticked box; it stores OPEN_FIRST_APP as true,
        // which scheduleNavigation requires, hides the consent views and loads again.
        this.startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (FCMActivity.isNetworkAvailable(LoadingActivity.this)) {
                    if (LoadingActivity.this.privacyCheckBox.isChecked()) {
                        PreferenceUtils.putBoolean("Checked", false);
                        PreferenceUtils.putBoolean("OPEN_FIRST_APP", true);
                        LoadingActivity.this.startImage.setVisibility(View.GONE);
                        LoadingActivity.this.privacyCheckBox.setVisibility(View.GONE);
                        LoadingActivity.this.privacyText.setVisibility(View.GONE);
                        LoadingActivity.this.loadFirstScreen();
                    } else {
                        ToastUtils.show(R.string.message_Privacy);
                    }
                } else {
                    ToastUtils.show(R.string.message_not_connect_network);
                }
            }
        });
        if (!FCMActivity.isNetworkAvailable(this)) {
            showNoInternetDialog();
        }
        // This check runs on every launch, whatever the consent state. An empty id in the "GCM"
        // preferences means it is not yet registered. With a network, an empty id is polled for; a
        // stored id loads at once. Offline, the dialog above is the only one shown.
        final SharedPreferences shared = this.getSharedPreferences("GCM", MODE_PRIVATE);
        this.pushToken = shared.getString(AppConstants.KEY_REGISTRATION_ID, "");
        if (FCMActivity.isNetworkAvailable(this)) {
            if (this.pushToken.equals("")) {
                retryScreenLoadDelayed();
            } else {
                loadFirstScreen();
            }
        }
    }

    /**
     * Left empty so the back key cannot leave the loading screen while it loads.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds a non-cancelable dialog, so only its three buttons close it. Yes re-checks and loads,
     * No cancels the timer and finishes, and the settings button opens wireless settings while the
     * dialog stays up.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.internet);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the blur flag so the content behind stays sharp; with the transparent background
        // only the layout's own views show.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(wlp);
        // Full width, height fitted to the content, centred by the gravity set above.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final MaterialFancyButton btnNo = dialog.findViewById(R.id.no);
        final MaterialFancyButton btnYes = dialog.findViewById(R.id.yes);
        final MaterialFancyButton btSetting = dialog.findViewById(R.id.setting);
        btSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LoadingActivity.this.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                LoadingActivity.this.checkConnectionAndLoad();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                timeoutTimer.cancel();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * After 2000 ms, opens the menu once consent is given (the first-open flag is true); a load
     * before that, such as the token poll's, opens nothing, and the consent tap loads again.
     * navigated is checked when the call is scheduled and again when it runs, as several loads
     * may succeed within the delay.
     */
    public final void scheduleNavigation() {
        if (!navigated) {
            ConnectionManager.getInstance().runDelayed(new AdCloseListener() {

                @Override
                public void onAdClosed() {
                    if (navigated || !PreferenceUtils.getBoolean("OPEN_FIRST_APP", false)) {
                        return;
                    }
                    firstAppOpened = PreferenceUtils.getBoolean("OPEN_FIRST_APP", true);
                    if (ConnectionManager.getInstance().randomInt(0, 2) == 0 && !firstAppOpened) {
                        proceedToMenu(true);
                    } else {
                        proceedToMenu(false);
                    }
                }
            }, 2000);
        }
    }

    /**
     * Four cases: online with an id loads now, online without one polls, offline without one shows
     * a toast and the dialog again, and offline with an id goes straight to scheduleNavigation
     * without a new request.
     */
    public final void checkConnectionAndLoad() {
        final SharedPreferences shared = this.getSharedPreferences("GCM", MODE_PRIVATE);
        this.pushToken = shared.getString(AppConstants.KEY_REGISTRATION_ID, "");
        if (FCMActivity.isNetworkAvailable(this)) {
            if (this.pushToken.equals("")) {
                retryScreenLoadDelayed();
            } else {
                loadFirstScreen();
            }
        } else if (this.pushToken.equals("")) {
            ToastUtils.show(R.string.message_not_connect_network);
            showNoInternetDialog();
        } else {
            scheduleNavigation();
        }
    }

    /**
     * Polls every 1000 ms. Each pass saves the current id as the api key, even when empty, and
     * asks for a token refresh. After 7 empty passes in a row (about 7 s) it resets the counter
     * and shows the no-internet dialog.
     */
    public final void retryScreenLoadDelayed() {
        ConnectionManager.getInstance().runDelayed(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                final SharedPreferences shared = LoadingActivity.this.getSharedPreferences("GCM", MODE_PRIVATE);
                LoadingActivity.this.pushToken = shared.getString(AppConstants.KEY_REGISTRATION_ID, "");
                saveApiKey(pushToken);
                refreshFcmToken();
                if (!LoadingActivity.this.pushToken.equals("")) {
                    loadFirstScreen();
                } else {
                    LoadingActivity.this.retryCount++;
                    // The count carries over from failed requests: with retryCount at 3, four more
                    // empty passes reach 7 and show the dialog.
                    if (retryCount == 7) {
                        retryCount = 0;
                        LoadingActivity.this.showNoInternetDialog();
                    } else {
                        LoadingActivity.this.retryScreenLoadDelayed();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Uses the same storage and registration rules as fetchFcmToken, but reads the token directly
     * on the background thread and sets no callback, so it never starts loadFirstScreen itself;
     * offline it does nothing.
     */
    @SuppressLint({"StaticFieldLeak"})
    public final void refreshFcmToken() {
        if (FCMActivity.isNetworkAvailable(getApplicationContext())) {

            new AsyncTask<Void, Void, Void>() {
                public Void doInBackground(Void... params) {
                    // A null result takes the first branch and stores "1234".
                    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                    SharedPreferences shared = LoadingActivity.this.getSharedPreferences("GCM", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    if (refreshedToken == null) {
                        TokenRegistrar.register(LoadingActivity.this, "1234");
                        editor.putString(AppConstants.KEY_FCM_TOKEN, "1234");
                        editor.commit();
                    } else if (shared.getString(AppConstants.KEY_FCM_TOKEN, "").equals("1234") && refreshedToken != null) {
                        editor.putString(AppConstants.KEY_FCM_TOKEN, refreshedToken);
                        editor.commit();
                        TokenRegistrar.register(LoadingActivity.this, refreshedToken);
                    } else if (shared.getString(AppConstants.KEY_FCM_TOKEN, "").equals("") && refreshedToken != null) {
                        editor.putString(AppConstants.KEY_FCM_TOKEN, refreshedToken);
                        editor.commit();
                        TokenRegistrar.register(LoadingActivity.this, refreshedToken);
                    }

                    return null;
                }
            }.execute();
        }
    }

    /**
     * Requests the first-screen data with the stored id. An empty id starts fetchFcmToken, but the
     * request is still sent with the empty string.
     */
    public final void loadFirstScreen() {
        final SharedPreferences shared = getSharedPreferences("GCM", MODE_PRIVATE);
        pushToken = shared.getString(AppConstants.KEY_REGISTRATION_ID, "");
        // Logs only whether an id exists; the id itself is never printed.
        System.out.println("getScreeen :" + (pushToken.equals("") ? "" : "<hidden>"));
        if (pushToken.equals("")) {
            fetchFcmToken();
        }
        // Sends the id, the app code and the device locale code in lower case; the result comes
        // back on the callback below.
        getWebService().getFirstScreen("http://api.service.example/v1/getfirstscreen", pushToken, AppConstants.APP_CODE, PermissionUtils.getLocaleCode().toLowerCase()).enqueue(new NetworkCallback<NetResponse<First_data>>() {
            public void onSuccess(NetResponse<First_data> response) {
                // The data is cached as JSON under CACHE_FIRSTSCREEN before navigation is
                // scheduled.
                firstScreenData = response.getData();
                saveFirstScreenCache(new Gson().toJson(firstScreenData));
                scheduleNavigation();
            }

            public void onFailed(NetworkError error) {
                error.getMessage().toString();
                // Shares the counter with the poll: the failure that brings it to exactly 7
                // re-runs checkConnectionAndLoad, and every other failure waits and retries
                // through the poll.
                retryCount++;
                String.valueOf(retryCount);
                if (retryCount == 7) {
                    checkConnectionAndLoad();
                } else {
                    retryScreenLoadDelayed();
                }
            }
        });
    }

    public final void saveFirstScreenCache(final String json) {
        PreferenceUtils.putString("CACHE_FIRSTSCREEN", json);
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    public final void saveApiKey(final String apiKey) {
        // Stored where the frames, background and text screens read the api key.
        getSharedPreferences("GCM", MODE_PRIVATE).edit().putString("api_key", apiKey).commit();
    }

    /**
     * Shows the loaded interstitial, whose close listener then opens the menu, or opens
     * MenuActivity at once when no ad is ready. isExit is kept in showFullDialog for that
     * listener.
     */
    public final void proceedToMenu(final boolean isExit) {
        showFullDialog = isExit;
        if (adType.equals("0")) {
            if (adObject instanceof AdTypeOneInterstitial) {
                final AdTypeOneInterstitial interstitial = (AdTypeOneInterstitial) adObject;
                if (interstitial.isLoaded()) {
                    interstitial.show(this);
                } else {
                    // Cancels the timer and marks navigated before finishing, so neither the timer
                    // nor a later ad close opens anything again.
                    timeoutTimer.cancel();
                    navigated = true;
                    finish();
                    final Intent intent = new Intent(this, MenuActivity.class);
                    intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isExit);
                    startActivity(intent);
                }
            }
        } else if (adObject instanceof AdTypeTwoInterstitial) {
            final AdTypeTwoInterstitial googleAdHandler = (AdTypeTwoInterstitial) adObject;
            if (googleAdHandler.isLoaded()) {
                googleAdHandler.show(this);
            } else {
                navigated = true;
                timeoutTimer.cancel();
                finish();
                final Intent intent = new Intent(this, MenuActivity.class);
                intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isExit);
                startActivity(intent);
            }
        }
    }
}
