/*
 * Receives the result of the landing-data request started by fetchLandingData and applies it to
 * the activity. It first dismisses the progress dialog; an error then shows its message. On
 * success the JSON body is parsed with Gson into CricketStarLandingPageData and stored on the
 * activity, which then loads the page URL, sets the title and button text, and may press the start
 * button itself.
 */
package com.norvirex.norvirex.cricketstar;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.CricketStarLandingPageData;
import com.google.gson.Gson;

import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import app.api.ApiCallback;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class LandingDataCallback extends ApiCallback {

    private final Dialog dialog;

    private final CricketStarLandingActivityKt activity;

    public LandingDataCallback(Dialog dialog, CricketStarLandingActivityKt activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(@Nullable ErrorResponse error, @Nullable BaseResponse validResponse) {
        JSONObject jsonObject = null;

        if (error != null) {
            AppUtils.dismissProgress(dialog);
            Logger.log("err " + error);
            AppUtilsKt.showBottomMessage(activity, error.getMessage());
        } else {
            AppUtils.dismissProgress(dialog);
            try {
                // A null response or a body that cannot be read leaves jsonObject null;
                // String.valueOf turns that into "null", which Gson parses to a null object, so
                // the activity's data becomes null.
                jsonObject = validResponse == null ? null : validResponse.getJsonObject();
            } catch (JSONException e) {
                // A body that is not an object reads as no data.
            }
            Logger.log("getCricStarScreenData " + jsonObject);
            Gson gson = new Gson();
            activity.setLandingPageData(gson.fromJson(String.valueOf(jsonObject), CricketStarLandingPageData.class));

            // The page is loaded only when the URL is non-blank; a value such as "  " is skipped.
            if (activity.getLandingPageData() != null && activity.getLandingPageData().getWebPageUrl() != null && !activity.getLandingPageData().getWebPageUrl().trim().isEmpty()) {
                activity.loadPage(CricketStarLandingActivityKt.getBinding(activity).webView, activity.getLandingPageData().getWebPageUrl());
            }
            activity.setTitle(activity.getLandingPageData() == null ? null : activity.getLandingPageData().getWebPageScreenTitle());
            CricketStarLandingActivityKt.getBinding(activity).startButton.setText(activity.getLandingPageData() == null ? null : activity.getLandingPageData().getButtonText());
            // When skipLandingPage is 1, the start button's routing runs at once, so a user whose
            // progress flag is 5 goes straight to the QR screen.
            if (activity.getLandingPageData() != null && activity.getLandingPageData().isSkipLandingPage() != null && activity.getLandingPageData().isSkipLandingPage() == 1) {
                CricketStarLandingActivityKt.getBinding(activity).startButton.callOnClick();
            }
        }
    }
}
