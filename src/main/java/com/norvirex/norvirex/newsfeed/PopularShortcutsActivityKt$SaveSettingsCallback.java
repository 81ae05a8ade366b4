package com.norvirex.norvirex.newsfeed;

import android.app.Dialog;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import app.api.ApiCallback;
import app.helpers.AppUtils;

import gj.e_2;

/**
 * Handles API callback for saving shortcuts settings
 */
public final class PopularShortcutsActivityKt$SaveSettingsCallback extends ApiCallback {
    public final Dialog dialog;
    public final PopularShortcutsActivityKt activity;

    /**
     * dialog is the progress dialog opened by savePopularActions and is dismissed in onResult.
     */
    public PopularShortcutsActivityKt$SaveSettingsCallback(Dialog dialog, PopularShortcutsActivityKt activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(ErrorResponse err, BaseResponse result) {
        Object jsonObject;

        if (err != null) {
            e_2.b("err " + err);
            app.helpers.AppUtils.dismissDialog(dialog);
        }

        if (result != null) {
            jsonObject = result.getData();
        } else {
            jsonObject = null;
        }

        e_2.b("set match settings " + jsonObject);
        // -1 is Activity.RESULT_OK and is passed back to the screen that opened this one.
        activity.setResult(-1);
        app.helpers.AppUtils.dismissDialog(dialog);
        activity.finish();
    }
}
