package com.norvirex.android.view;

/** Scripts the app's web views run. */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** A script that reads a page's blob: URL and opens its content, since only the page can read it. */
    public static String getBlobDownloadScript(String blobUrl) {
        return "javascript:(function(){var x=new XMLHttpRequest();x.open('GET','" + blobUrl + "',true);x.responseType='blob';"
                + "x.onload=function(){if(this.status==200){var r=new FileReader();r.onloadend=function(){window.location.href=r.result;};"
                + "r.readAsDataURL(this.response);}};x.send();})()";
    }
}
