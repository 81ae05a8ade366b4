/*
 * Handles the filter response for the top-performers screen, and dismisses the progress dialog
 * before anything else. An error shows its message at the bottom of the screen and stops there, so
 * the pager is not built. On success, each of the tennis, leather, week_filter and month_filter
 * arrays becomes FilterModel entries appended to the activity's lists, and for tennis and leather
 * the default entry also becomes the selected filter id. A deep-link URI can then override the
 * time filter and both selected ids before onFiltersLoaded builds the pager.
 */
package com.norvirex.norvirex.leaderboard;

import android.app.Dialog;
import android.net.Uri;

import app.api.ApiCallback;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.ListUtils;

public final class TopPerformersFilterCallback extends ApiCallback {
    public final DailyTopPerformersActivityKt activity;
    public final Dialog dialog;

    public TopPerformersFilterCallback(Dialog dialog, DailyTopPerformersActivityKt activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResponse(ErrorResponse err, BaseResponse successResponse) {
        AppUtils.dismissDialog(this.dialog);
        if (err != null) {
            Logger.log("err " + err);
            DailyTopPerformersActivityKt dailyTopPerformersActivityKt = this.activity;
            String message = err.getMessage();
            // The error message must be non-null; a null message throws here, after the dialog has
            // already been dismissed.
            Intrinsics.checkNotNullExpressionValue(message, "err.message");
            AppUtilsKt.showBottomMessage(dailyTopPerformersActivityKt, message);
            return;
        }
        try {
            Intrinsics.checkNotNull(successResponse);
            JSONObject jsonObject = successResponse.getJsonObject();
            Logger.log("getTopPerformersFilter: " + jsonObject);
            new Gson();
            // With a null body the lists stay empty, but the deep-link step and the pager setup
            // still run.
            if (jsonObject != null) {
                JSONArray tennisArray = jsonObject.optJSONArray("tennis");
                if (tennisArray != null && tennisArray.length() > 0) {
                    int length = tennisArray.length();
                    for (int index = 0; index < length; index++) {
                        FilterModel filterModel = new FilterModel();
                        filterModel.setName(tennisArray.optJSONObject(index).optString("text"));
                        filterModel.setId(tennisArray.optJSONObject(index).optString("value"));
                        // text maps to name and value to id; an is_default of 1 marks the default,
                        // and any other or missing value clears it. If several entries are marked,
                        // the id of the last one stays selected.
                        filterModel.setCheck(tennisArray.optJSONObject(index).optInt("is_default") == 1);
                        this.activity.getTennisFilters().add(filterModel);
                        if (filterModel.isCheck()) {
                            DailyTopPerformersActivityKt.setTennisFilter(this.activity, filterModel.getId());
                        }
                    }
                }
                JSONArray leatherArray = jsonObject.optJSONArray("leather");
                if (leatherArray != null && leatherArray.length() > 0) {
                    int length2 = leatherArray.length();
                    for (int index2 = 0; index2 < length2; index2++) {
                        FilterModel filterModel2 = new FilterModel();
                        filterModel2.setName(leatherArray.optJSONObject(index2).optString("text"));
                        filterModel2.setId(leatherArray.optJSONObject(index2).optString("value"));
                        filterModel2.setCheck(leatherArray.optJSONObject(index2).optInt("is_default") == 1);
                        this.activity.getLeatherFilters().add(filterModel2);
                        if (filterModel2.isCheck()) {
                            DailyTopPerformersActivityKt.setLeatherFilter(this.activity, filterModel2.getId());
                        }
                    }
                }
                // Week and month entries keep their default flag only on the model; no selected id
                // is stored for them on the activity.
                JSONArray weekArray = jsonObject.optJSONArray("week_filter");
                if (weekArray != null && weekArray.length() > 0) {
                    int length3 = weekArray.length();
                    for (int index3 = 0; index3 < length3; index3++) {
                        FilterModel filterModel3 = new FilterModel();
                        filterModel3.setName(weekArray.optJSONObject(index3).optString("text"));
                        filterModel3.setId(weekArray.optJSONObject(index3).optString("value"));
                        filterModel3.setCheck(weekArray.optJSONObject(index3).optInt("is_default") == 1);
                        this.activity.getWeekFilters().add(filterModel3);
                    }
                }
                JSONArray monthArray = jsonObject.optJSONArray("month_filter");
                if (monthArray != null && monthArray.length() > 0) {
                    int length4 = monthArray.length();
                    for (int index4 = 0; index4 < length4; index4++) {
                        FilterModel filterModel4 = new FilterModel();
                        filterModel4.setName(monthArray.optJSONObject(index4).optString("text"));
                        filterModel4.setId(monthArray.optJSONObject(index4).optString("value"));
                        filterModel4.setCheck(monthArray.optJSONObject(index4).optInt("is_default") == 1);
                        this.activity.getMonthFilters().add(filterModel4);
                    }
                }
                ListUtils.refresh(this.activity.getWeekFilters());
                ListUtils.refresh(this.activity.getMonthFilters());
            }
            if (this.activity.getIntent().getData() != null) {
                Uri data = this.activity.getIntent().getData();
                Intrinsics.checkNotNull(data);
                Collection<String> segments = data.getPathSegments();
                if (!(segments == null || segments.isEmpty())) {
                    Uri data3 = this.activity.getIntent().getData();
                    Intrinsics.checkNotNull(data3);
                    // A deep link needs more than 6 path segments. For a path such as
                    // /a/week/c/d/e/f/42, segment 1 is week and becomes the time filter, and
                    // segment 6 is 42 and becomes both page filters, replacing the defaults chosen
                    // above.
                    if (data3.getPathSegments().size() > 6) {
                        Uri data4 = this.activity.getIntent().getData();
                        Intrinsics.checkNotNull(data4);
                        List<String> pathSegments = data4.getPathSegments();
                        DailyTopPerformersActivityKt.setTimeFilter(this.activity, pathSegments.get(1));
                        DailyTopPerformersActivityKt.setTennisFilter(this.activity, pathSegments.get(6));
                        DailyTopPerformersActivityKt.setLeatherFilter(this.activity, pathSegments.get(6));
                    }
                }
            }
            // Reached only when no JSONException escaped the parsing above; otherwise the
            // exception is printed and the pager stays unbuilt.
            DailyTopPerformersActivityKt.onFiltersLoaded(this.activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
