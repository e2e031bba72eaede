/*
 * Shows a list of recommended apps built from a JSON response. The response is cached in a local
 * database together with the day it was stored. A full-screen interstitial ad is preloaded and
 * shown when the screen is closed. Offline, the first cached entry is shown, or a toast asks for a
 * connection. Online, a cache entry dated today is reused, while a missing or older one triggers
 * LoadAppsTask. That task downloads the JSON, writes it to the cache with today's date and then
 * parses it. Parsing saves version, date and raw response to preferences and appends each app to
 * the list with a random rating.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sylebex.pictureframes.photoframes.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimatedAdapter;
import unnamed.ApiConfig;
import unnamed.AppCacheDatabase;
import unnamed.AppCacheEntry;
import unnamed.AppConstants;
import unnamed.AppPreferences;
import unnamed.BaseCompatActivity;
import unnamed.EntryAnimationAdapter;
import unnamed.HttpUtils;
import unnamed.NetworkUtils;
import unnamed.RecommendedAppAdapter;
import unnamed.RecommendedAppItem;

public class RecommendedApp extends BaseCompatActivity {

    /**
     * Loaded in onCreate; the close button shows it only once loading has finished.
     */
    public InterstitialAd interstitialAd;

    public ListView appList;

    public ImageView closeButton;
    /**
     * saveAndShowApps appends to this list without clearing it first.
     */
    public List<RecommendedAppItem> apps = new ArrayList();
    public AppCacheDatabase appCache;
    public AppPreferences prefs;
    /**
     * Dates have day precision, so cache freshness is decided per calendar day. With no locale
     * given, month names follow the device's default locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Created in LoadAppsTask.onPreExecute and dismissed in its onPostExecute.
     */
    public KProgressHUD progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.recommended_app_activity);

        loadInterstitialAd();
        this.appCache = new AppCacheDatabase(this);
        this.prefs = new AppPreferences(this);
        this.appList = (ListView) findViewById(R.id.listView);
        this.closeButton = (ImageView) findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The screen finishes whether or not the ad was ready to show.
                if (RecommendedApp.this.interstitialAd.isAdLoaded()) {
                    RecommendedApp.this.interstitialAd.show();
                }
                RecommendedApp.this.finish();
            }
        });

        loadRecommendedApps();
    }


    public void loadInterstitialAd() {
        // The placement id comes from a string resource. Loading starts at once so the ad may be
        // ready by the time the screen closes; every listener override only passes through to the
        // superclass.
        this.interstitialAd = new InterstitialAd(getBaseContext(), getString(R.string.fb_full));
        this.interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                super.onLoggingImpression(ad);
            }
        });
        this.interstitialAd.loadAd();
    }

    /**
     * Formats the current time with dateFormat, giving today's date in the form stored in the
     * cache; the full time is also printed to standard output.
     */
    public final String formatToday() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        return this.dateFormat.format(c.getTime());
    }

    public final void loadRecommendedApps() {
        if (!NetworkUtils.isConnected(this)) {
            // Offline, nothing can be downloaded, so the first cached entry is shown whatever its
            // date; an empty cache only gets a toast.
            List<AppCacheEntry> appList = this.appCache.getEntries();
            if (appList == null || appList.size() <= 0) {
                Toast.makeText(this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                return;
            }

            handleResponse(appList.get(0).getJson());
        } else {
            formatToday();
            getSharedPreferences("GCM", Context.MODE_PRIVATE);

            AppCacheEntry cachedApp;
            List<AppCacheEntry> appList = this.appCache.getEntries();
            if (appList == null || appList.size() <= 0) {
                cachedApp = null;
            } else {
                cachedApp = appList.get(0);
            }

            // With no cache entry, or one dated before today, the list is downloaded; an entry
            // stored today is shown as is.
            if (cachedApp == null) {
                new LoadAppsTask().execute();
            } else if (isCacheStale(cachedApp.getDate())) {
                new LoadAppsTask().execute();
            } else {
                handleResponse(cachedApp.getJson());
            }
        }
    }

    public int randomCount() {
        // nextInt(3) yields 0, 1 or 2, so the rating is 3, 4 or 5.
        return new Random().nextInt(6 - 3) + 3;
    }

  

    /**
     * Invalid JSON is only logged, leaving the list empty.
     */
    public final void handleResponse(String response) {
        try {
            saveAndShowApps(new JSONObject(response));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the cached day is strictly earlier than today. A cached date of
     * yesterday compares below today and is stale, while today compares equal and is not. If the
     * cached string fails to parse, cachedDate stays null and the comparison throws. The exception
     * is logged and the entry counts as fresh.
     */
    public final boolean isCacheStale(String cachedDateStr) {
        Date todayDate = null;
        Date cachedDate;
        try {
            cachedDate = this.dateFormat.parse(cachedDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            cachedDate = null;
        }
        try {
            todayDate = this.dateFormat.parse(formatToday());
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        try {
            if (cachedDate.compareTo(todayDate) < 0) {
                System.out.println("strCurrentDate is Greater than strDate");
                return true;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return false;
    }

    /**
     * Version, date and raw response go into preferences before any app is parsed. A missing key
     * in any app throws and skips the adapter setup, though the apps already added stay in the
     * list.
     */
    public final void saveAndShowApps(JSONObject response) {
        try {
            this.prefs.putString(this.prefs.keyAppVersion, response.getString("App_Version"));
            this.prefs.putString(this.prefs.keyLastUpdate, formatToday());
            this.prefs.putString(this.prefs.keyResponse, response.toString());
            JSONArray jsonArray = response.getJSONArray("RecomendedApps");


            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                RecommendedAppItem recommendedApp = new RecommendedAppItem();
                recommendedApp.setName(object.getString("name"));
                recommendedApp.setIcon(object.getString("icon"));
                recommendedApp.setLink(object.getString("link"));
                recommendedApp.setType(object.getString("type"));
                // The rating is random on each load, not taken from the response.
                recommendedApp.setRating(randomCount());
                this.apps.add(recommendedApp);
            }


            RecommendedAppAdapter appListAdapter = new RecommendedAppAdapter(this, apps);
            // The list adapter is wrapped in an entry animation adapter, which is given the list
            // view before it is installed.
            AnimatedAdapter animationAdapter = new EntryAnimationAdapter(appListAdapter);
            animationAdapter.setListView(this.appList);
            this.appList.setAdapter(animationAdapter);
            if (!this.prefs.getString(this.prefs.keyAppVersion, "").isEmpty()) {
                Double.parseDouble(this.prefs.getString(this.prefs.keyAppVersion, "0"));
                Double.parseDouble(AppConstants.APP_VERSION);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public class LoadAppsTask extends AsyncTask<String, Integer, String> {
        public LoadAppsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KProgressHUD progressDialog = KProgressHUD.create(RecommendedApp.this);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setLabel("Loading Data...");
            progressDialog.setCancellable(true);
            progressDialog.setAnimationSpeed(2);
            progressDialog.setDimAmount(0.5f);
            progressDialog.show();
            RecommendedApp.this.progressDialog = progressDialog;
        }

        @Override
        public String doInBackground(String... params) {
            return HttpUtils.get(ApiConfig.getAppsUrl(RecommendedApp.this.getApplicationContext()));
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result skips caching and display, but the dialog below is still dismissed.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    AppCacheEntry cachedApp;
                    List<AppCacheEntry> appList = RecommendedApp.this.appCache.getEntries();

                    cachedApp = null;

                    if (appList != null && appList.size() > 0) {
                        cachedApp = appList.get(0);
                    }

                    // The first cache entry is overwritten with today's date and the new JSON, or
                    // an entry is added when the cache is empty, so this path keeps reusing one
                    // entry.
                    if (cachedApp != null) {
                        RecommendedApp.this.appCache.updateEntry(cachedApp.getId(), RecommendedApp.this.formatToday(), jsonObject.toString());
                    } else {
                        RecommendedApp.this.appCache.addEntry(RecommendedApp.this.formatToday(), jsonObject.toString());
                    }
                    // Caching happens before parsing, so the stored JSON is kept even if showing
                    // the apps fails.
                    RecommendedApp.this.saveAndShowApps(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            RecommendedApp.this.progressDialog.dismiss();
        }
    }


}
