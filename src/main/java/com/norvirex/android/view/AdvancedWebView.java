/*
 * Wraps a WebView so its page events reach two parties. A forwarding WebViewClient, installed once
 * in the constructor, passes page start, finish and error first to the Listener and then to the
 * client the screen supplied; the overridden setWebViewClient only swaps that delegate.
 * setListener stores the Listener and routes downloads to it with a guessed filename, while
 * handleDownload separately queues a URL with the system DownloadManager.
 */
package com.norvirex.android.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports page events and download requests to one listener, and can hand a
 * download to the system's download manager.
 */
public class AdvancedWebView extends WebView {
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    /**
     * Starts as a plain WebViewClient, so every forwarded call has a target before a screen sets
     * its own.
     */
    private WebViewClient client = new WebViewClient();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Page events go to the listener and then to the client the screen set.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            // SSL errors and URL overrides go only to the screen's client and the Listener is not
            // told; with the plain default client, an SSL error cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                client.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Replaces only the delegate, while the forwarding client from the constructor stays
        // installed, which is why super is called only there.
        this.client = client;
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
        // Converts the WebView's download callback into the Listener's form, with URLUtil guessing
        // a filename from the URL, Content-Disposition and MIME type; for example, a path ending
        // in report.pdf gives report.pdf.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                this.listener.onDownloadRequested(url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType),
                        mimeType, contentLength, contentDisposition, userAgent));
    }

    /** A result for the page (e.g. of a file chooser it opened); this view opens none, so it has none to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Queues the file at url with the download manager; false when that is not possible. */
    public static boolean handleDownload(Context context, String url, String suggestedFilename) {
        try {
            // The file is saved in the public Downloads folder under suggestedFilename, and its
            // notification stays after completion. Any exception on the way, such as the
            // destination folder not being creatable, is caught and returned as false.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, suggestedFilename);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
