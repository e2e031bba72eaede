/*
 * Shows the privacy policy in a WebView with a progress bar and keeps every link inside the view.
 * onCreate runs setupWebView, which creates the tracker, configures the view and starts the load.
 * onPause and onResume then write "0" and "1" through that tracker, so it must exist before the
 * first resume. Back steps through the page history before closing the screen.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.AnalyticsConstants;
import unnamed.AppConfig;
import unnamed.BaseCompatActivity;
import unnamed.PreferenceUtils;
import unnamed.ScreenTracker;

public class PrivacyPolicyActivity extends BaseCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;

    public String pageUrl;
    public ScreenTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netbanking_detail_activity);

        setupWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tracker is created in setupWebView during onCreate, so it is set before any pause or
        // resume.
        tracker.setValue(tracker.stateKey, "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.setValue(tracker.stateKey, "1");
    }

    public final void setupWebView() {
        this.tracker = new ScreenTracker(this);
        this.pageUrl = "https://policy.example/privacy";
        this.webView = (WebView) findViewById(R.id.webView_BookingTab);
        this.webView.setWebViewClient(new PolicyWebViewClient());
        this.webView.setWebChromeClient(new ProgressChromeClient());
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport with initial scale 1, the smallest percent, opens the page zoomed out to
        // its full width, and built-in zoom lets the reader enlarge it.
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.setInitialScale(1);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.progressBar = (ProgressBar) findViewById(R.id.prgBar_BookingTab);
        loadPolicyPage();
        PreferenceUtils.putString(AnalyticsConstants.SCREEN_KEY, "0");
    }

    public final void loadPolicyPage() {
        this.progressBar.setVisibility(View.VISIBLE);
        // The bar is shown before the request starts; the clients below update and hide it.
        this.webView.loadUrl(AppConfig.url(this.pageUrl));
    }

    @Override
    public void onBackPressed() {
        // Pressing back first walks the page history; only when none is left does the screen
        // close.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar's home item is handled here; every other item goes to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public class PolicyWebViewClient extends WebViewClient {
        public PolicyWebViewClient() {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page restarts the bar at zero; onPageFinished hides it and sets it full.
            PrivacyPolicyActivity.this.progressBar.setVisibility(View.VISIBLE);
            PrivacyPolicyActivity.this.progressBar.setProgress(0);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PrivacyPolicyActivity.this.progressBar.setVisibility(View.GONE);
            PrivacyPolicyActivity.this.progressBar.setProgress(100);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PrivacyPolicyActivity.this.progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            // Returning true after loading the link here keeps navigation in this view instead of
            // handing the URL to another app.
            return true;
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        public void onProgressChanged(WebView view, int progress) {
            // Progress arrives on a 0 to 100 scale and is copied straight to the bar.
            PrivacyPolicyActivity.this.progressBar.setProgress(progress);
        }
    }
}
