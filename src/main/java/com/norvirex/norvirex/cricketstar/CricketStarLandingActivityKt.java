/*
 * Shows a cricket-star landing screen: a WebView whose page URL, title and start-button label come
 * from a server request, plus a start button that routes the user by registration progress.
 * onCreate configures the WebView, wires the buttons, then calls fetchLandingData, whose
 * LandingDataCallback stores the result through setLandingPageData and loads the page. The button
 * logic reads that shared landingPageData, so while it is still null a logged-in tap falls through
 * to the age check. Child screens started with requestCode that return RESULT_OK also close this
 * screen with RESULT_OK. In-page links are intercepted: mailto and tel go to system apps, and
 * other links reload in the same WebView only while the network is available.
 */
package com.norvirex.norvirex.cricketstar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.android.view.AdvancedWebView;
import com.norvirex.android.view.WebViewUtils;
import com.norvirex.norvirex.AnalyticsTracker;
import com.norvirex.norvirex.BaseActivity2;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.CricketStarLandingPageData;
import com.norvirex.norvirex.user.ViewQRActivityKt;

import logging.Logger;

import span.CustomTypefaceSpan;

import java.util.Date;

import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import app.api.ApiClient;

import app.binding.CricketStarLandingBinding;

public final class CricketStarLandingActivityKt extends BaseActivity2 implements AdvancedWebView.Listener {
    private CricketStarLandingBinding binding;
    private CricketStarLandingPageData landingPageData;
    /**
     * Request code for the child screens started from the start button; onActivityResult uses it
     * to tell their results apart from results that are forwarded to the WebView.
     */
    private final int requestCode = 1;

    /**
     * Analytics parameter for the page-visit event; it starts empty and is replaced only when the
     * launching intent carries "isFromSource".
     */
    private String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CricketStarLandingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        
        // The WebView clients are set before the data request, so the page the callback loads
        // already goes through LandingWebViewClient and the progress indicator.
        setupWebView();
        setupClickListeners();
        fetchLandingData();
    }

    @Override
    public void onBackPressed() {
        // onKeyDown below consumes BACK while the WebView has history, so this finish runs only
        // once there is no page left to go back to.
        AppUtils.finishActivity(this);
    }

    public void setupWebView() {
        
        if (getIntent() != null && getIntent().hasExtra("isFromSource")) {
            Bundle extras = getIntent().getExtras();
            source = extras != null ? extras.getString("isFromSource", "") : null;
        }

        try {
            // Analytics failures are caught and printed so they cannot stop the WebView setup that
            // follows.
            AnalyticsTracker.getInstance(this).logEvent("ckt_landing_page_visit", "source", source);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The landing page's scripts need JavaScript and DOM storage, and may open windows without
        // a user gesture.
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new LandingWebViewClient());
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        // Registers this activity for AdvancedWebView.Listener callbacks such as
        // onDownloadRequested.
        binding.webView.setListener(this, this);
    }

    public void setupClickListeners() {
        // Routing by registration progress flag: logged out shows a login message; flag 5 opens
        // the QR screen; any other flag of 2 or more (2–4, because 5 is checked first) opens the
        // completed screen; a null or lower flag runs the age check. Example: flag 3 opens
        // CricketStarRegistrationCompletedActivityKt.
        binding.startButton.setOnClickListener(view -> {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtilsKt.showBottomError(this, getString(R.string.please_login_msg));
            } else if (landingPageData != null && landingPageData.getRegistrationProgressFlag()!=null && landingPageData.getRegistrationProgressFlag() == 5) {
                // The QR screen receives the scan type "RR_CRICKET_STAR" with the user id, QR URL
                // and note taken from the landing data.
                Intent intent = new Intent(this, ViewQRActivityKt.class);
                intent.putExtra("barcodeScanType", "RR_CRICKET_STAR");
                intent.putExtra("cricket_star_user_id", landingPageData != null ? landingPageData.getCricketStarId() : null);
                intent.putExtra("barcodeScanURL", landingPageData != null ? landingPageData.getQrCodeUrl() : null);
                intent.putExtra("barcodeNote", landingPageData != null ? landingPageData.getQrCodeNote() : null);
                startActivity(intent);
                AppUtils.setActivityTransition(this, true);
            } else if (landingPageData != null && landingPageData.getRegistrationProgressFlag()!=null && landingPageData.getRegistrationProgressFlag() >= 2) {
                Intent intent = new Intent(this, CricketStarRegistrationCompletedActivityKt.class);
                intent.putExtra("cricket_star_data", landingPageData);
                // Started for a result with requestCode, so a RESULT_OK from the completed screen
                // also closes this landing screen.
                startActivityForResult(intent, requestCode);
                AppUtils.setActivityTransition(this, true);
            } else {
                        if (isEligibleByAge()) {
                            Intent intent = new Intent(this, CricketStarPlayerInfoActivityKt.class);
                            intent.putExtra("cricket_star_data", landingPageData);
                            startActivityForResult(intent, requestCode);
                            AppUtils.setActivityTransition(this, true);
                            try {
                                AnalyticsTracker.getInstance(this).logEvent("entering_trial");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtilsKt.showBottomMessage(this, getString(R.string.cric_star_age_msg, String.valueOf(landingPageData != null ? landingPageData.getMinAge() : null)));
                        }


            }
        });

        binding.retryButton.setOnClickListener(view -> {
            if (AppUtils.isNetworkAvailable(CricketStarLandingActivityKt.this)) {
                // Retry reloads the URL the WebView last held; loadPage clears the no-internet
                // layout first.
                loadPage(binding.webView, binding.webView.getUrl());
            } else {
                AppUtilsKt.showBottomMessage(this, getString(R.string.alert_no_internet_found));
                binding.noInternetLayout.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A logged-in user with an empty date of birth counts as eligible. Otherwise the whole years
     * since the parsed date of birth must be strictly greater than minAge, or 18 when no data or
     * minAge is present. Example: with minAge 16, a 16-year-old is refused and a 17-year-old
     * passes.
     */
    public boolean isEligibleByAge() {
        Date date = AppUtils.parseDate(NorviRex.getInstance().getCurrentUser().getDob(), "yyyy-MM-dd");

        if (!NorviRex.getInstance().isLoggedOut() && AppUtils.isEmptyString(NorviRex.getInstance().getCurrentUser().getDob())) {
            return true;
        } else {
            Logger.log("dateeee --- "+NorviRex.getInstance().getCurrentUser().getDob() + "  " + AppUtilsKt.getYearsSince(date));
            return AppUtilsKt.getYearsSince(date) > (landingPageData == null || landingPageData.getMinAge() == null ? 18 : landingPageData.getMinAge());
        }
    }

    public void fetchLandingData() {
        Dialog dialog = AppUtils.showProgress(this, true);

        // The request is tagged "getCricStarScreenData", the same tag that onDestroy cancels. The
        // progress dialog is passed to the callback, which dismisses it whatever the outcome.
        ApiClient.enqueue("getCricStarScreenData", NorviRex.apiClient.getCricStarScreenData(
                AppUtils.getAccessToken(this),
                NorviRex.getInstance().getAccessToken2(),
                AppUtils.getLanguageCode(this)
        ), new LandingDataCallback(dialog, this));
    }

    /**
     * Makes the WebView visible again and hides the no-internet layout, undoing the offline state
     * that retry and link handling set.
     */
    public void loadPage(WebView appView, String url) {
        binding.noInternetLayout.setVisibility(View.GONE);
        appView.setVisibility(View.VISIBLE);
        appView.loadUrl(url);
    }

    /**
     * Gives LandingDataCallback access to the private binding so it can load the page and set the
     * button text.
     */
    static CricketStarLandingBinding getBinding(CricketStarLandingActivityKt activity) {
        return activity.binding;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // not needed
    }

    @Override
    public void onPageFinished(String url) {
        // not needed
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // not needed
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Blob URLs are handled by loading a script from WebViewUtils into the page. Any other URL
        // goes to AdvancedWebView.handleDownload, and the toast appears only when that call
        // returns true.
        if (url.startsWith("blob")) {
            binding.webView.loadUrl(WebViewUtils.getBlobDownloadScript(url));
        } else if (AdvancedWebView.handleDownload(this, url, suggestedFilename)) {
            AppUtils.showToast(this, "Download Started", 2, true);
        }
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is acted on. A result for this screen's requestCode passes OK up and
        // finishes; any other request code is forwarded to the WebView.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                binding.webView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hindi, menu);
        // The language action is made visible on this screen.
        menu.findItem(R.id.action_lang).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            AppUtils.finishActivity(this);
        } else if (id == R.id.action_lang) {

            // After the language switch, the landing data is fetched again so the server-provided
            // title, button text and page follow the new language.
            AppUtils.changeLanguage(this);
            item.setTitle(AppUtils.getLocalizedString(this, R.string.hindi));
            fetchLandingData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the landing request so its callback does not update a destroyed screen.
        ApiClient.cancel("getCricStarScreenData");
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            // A Roboto Slab typeface span covers the whole title, from 0 to its length.
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Update the action bar title with the TypefaceSpan instance
            getSupportActionBar().setTitle(s);
            // AppUtils.setActionBarTitle also receives the plain text; without an action bar the
            // default title handling is used.
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), CricketStarLandingActivityKt.this);
        } else {
            super.setTitle(title);
        }
    }

    private class LandingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The progress indicator is hidden when a page finishes loading; onPageStarted below
            // shows it again.
            binding.progressView.setVisibility(View.GONE);
            Logger.log("URL is finish " + url);
            super.onPageFinished(view, url);
        }

        @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load. The dialog only tells the user,
            // and is shown only while the activity is not finishing so it is not attached to a
            // closing window.
            super.onReceivedSslError(view, handler, error);
            AlertDialog.Builder builder = new AlertDialog.Builder(CricketStarLandingActivityKt.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
            final Dialog dialog = builder.create();

            if (!isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            binding.progressView.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (null != url) {
                Uri uri = Uri.parse(url);
                Logger.log("URL is " + url);
                if (AppUtils.isNetworkAvailable(CricketStarLandingActivityKt.this)) {
                    if (url.startsWith("mailto:")) {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        startActivity(emailIntent);

                    } else if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else if (!uri.toString().contains("medium://")) {
                        loadPage(view, url);
                    }
                } else {
                    AppUtilsKt.showBottomMessage(CricketStarLandingActivityKt.this, getString(R.string.alert_no_internet_found));
                    binding.noInternetLayout.setVisibility(View.VISIBLE);
                    binding.webView.setVisibility(View.GONE);
                }

            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same routing as the String overload, except that tel links also log a help-line
            // analytics event.
            Uri url = request == null ? null : request.getUrl();
            Logger.log("URL is " + url);
            if (AppUtils.isNetworkAvailable(CricketStarLandingActivityKt.this)) {
                if (String.valueOf(url).startsWith("mailto:")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.valueOf(url)));
                    startActivity(emailIntent);

                } else if (String.valueOf(url).startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.valueOf(url)));
                    startActivity(intent);
                    try {
                        AnalyticsTracker.getInstance(CricketStarLandingActivityKt.this).logEvent("web_view_call_help_line");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!String.valueOf(url).contains("medium://")) {
                    loadPage(view, String.valueOf(url));
                }
            } else {
                AppUtilsKt.showBottomMessage(CricketStarLandingActivityKt.this, getString(R.string.alert_no_internet_found));
                binding.noInternetLayout.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
            }
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.log("WEB VIEW onJsAlert" + message);
            // Alerts are logged and confirmed at once without showing a dialog, so page scripts
            // continue.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger.log("WEB VIEW onJsPrompt" + message);
            // Prompts are cancelled at once, so the page's prompt call gets no input value.
            result.cancel();
            return true;
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            Logger.log("WEB VIEW onCreateWindow");
            // The default WebChromeClient returns false here, so no new window is created.
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }

    /**
     * Read and written by LandingDataCallback after the request completes; the start button reads
     * the same value.
     */
    public CricketStarLandingPageData getLandingPageData() {
        return landingPageData;
    }

    public void setLandingPageData(CricketStarLandingPageData landingPageData) {
        this.landingPageData = landingPageData;
    }
}
