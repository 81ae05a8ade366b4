/*
 * Handles the reply to the leaderboard filter request and turns it into filter options and initial
 * selections on the leaderboard activity. It hides the progress dialog first. On an error it shows
 * the message, sets fixed fallback selections and builds the tabs. On success it reads the
 * batting, bowling, fielding, year and over-slot arrays into the activity's public lists and picks
 * a selection for each through the activity's setters. It then opens the filter screen or builds
 * the tabs, depending on the flag given at construction.
 */
package com.norvirex.norvirex.leaderboard;

import android.app.Dialog;

import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;

import kotlin.text.StringsKt;

import logging.Logger;

import app.helpers.AppConstants;
import app.helpers.PreferenceHelper;
import app.helpers.AppUtils;
import app.helpers.AppUtilsKt;

import app.api.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FilterLoadCallback extends ApiCallback {
    public final Dialog dialog;
    public final GlobalLeaderBoardActivityKt activity;
    /**
     * True when openFilter asked for the fetch because no options were loaded; success then goes
     * on to the filter screen instead of building the tabs.
     */
    public final boolean openFilter;

    public FilterLoadCallback(Dialog dialog, GlobalLeaderBoardActivityKt activity, boolean openFilter) {
        this.dialog = dialog;
        this.activity = activity;
        this.openFilter = openFilter;
    }

    @Override
    public void onApiResponse(ErrorResponse errResp, BaseResponse baseResponse) {
        // The dialog is hidden before any branch, so it also closes when the JSONException path
        // returns early.
        AppUtils.hideProgress(dialog);
        if (errResp != null) {
            Logger.logMessage("err " + errResp);
            AppUtilsKt.showBottomMessage(activity, errResp.getMessage());
            // Only the selections are reset here; the option lists keep whatever they held, and
            // setupTabs later passes these fallbacks to the fragments.
            activity.setSelectedYear(new FilterModel("-1", "All Time", false));
            activity.setSelectedOverSlot(new FilterModel("-1", "All", false));
            activity.setSelectedBatting(new FilterModel("MR", "Most runs", false));
            activity.setSelectedBowling(new FilterModel("MW", "Most wickets", false));
            activity.setSelectedFielding(new FilterModel("MD", "Most dismissal", false));
            activity.setupTabs();
        } else {
            try {
                // A null response or null object changes no list or selection, but control still
                // reaches openFilter or setupTabs below.
                JSONObject mainObject = baseResponse != null ? baseResponse.getJsonObject() : null;
                Logger.logMessage("getGlobalLeaderboardFilter " + mainObject);
                if (mainObject != null) {

                    //batting
                    JSONArray battingArray = mainObject.optJSONArray("batting");

                    // Entries are appended to the activity's lists and nothing here clears them,
                    // so a second successful reply adds to what an earlier one put there.
                    if (battingArray != null && battingArray.length() > 0) {
                        for (int i = 0; i < battingArray.length(); i++) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setName(battingArray.optJSONObject(i).optString("text"));
                            filterModel.setId(battingArray.optJSONObject(i).optString("value"));
                            filterModel.setCheck(false);
                            activity.battingList.add(filterModel);
                            // With no extra_field id from the intent, item 0 is selected;
                            // otherwise the item whose value equals that id is. Example:
                            // extraField "x" with values ["p","x","q"] selects index 1, and with
                            // no match the earlier selection (null on first load) stays.
                            if (activity.extraField == null || activity.extraField.isEmpty()) {
                                if (i == 0) {
                                    activity.setSelectedBatting(filterModel);
                                }
                            } else {
                                if (filterModel.getId().equals(activity.extraField)) {
                                    activity.setSelectedBatting(filterModel);
                                }
                            }
                        }
                    }

                    //bowling
                    JSONArray bowlingArray = mainObject.optJSONArray("bowling");
                    if (bowlingArray != null && bowlingArray.length() > 0) {
                        for (int i = 0; i < bowlingArray.length(); i++) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setName(bowlingArray.optJSONObject(i).optString("text"));
                            filterModel.setId(bowlingArray.optJSONObject(i).optString("value"));
                            filterModel.setCheck(false);
                            activity.bowlingList.add(filterModel);
                            // The same extra_field id drives batting, bowling and fielding, so one
                            // id can select an item in each list where it appears.
                            if (activity.extraField == null || activity.extraField.isEmpty()) {
                                if (i == 0) {
                                    activity.setSelectedBowling(filterModel);
                                }
                            } else {
                                if (filterModel.getId().equals(activity.extraField)) {
                                    activity.setSelectedBowling(filterModel);
                                }
                            }
                        }
                    }

                    //fielding
                    JSONArray fieldingArray = mainObject.optJSONArray("fielding");
                    if (fieldingArray != null && fieldingArray.length() > 0) {
                        for (int i = 0; i < fieldingArray.length(); i++) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setName(fieldingArray.optJSONObject(i).optString("text"));
                            filterModel.setId(fieldingArray.optJSONObject(i).optString("value"));
                            filterModel.setCheck(false);
                            activity.fieldingList.add(filterModel);
                            if (activity.extraField == null || activity.extraField.isEmpty()) {
                                if (i == 0) {
                                    activity.setSelectedFielding(filterModel);
                                }
                            } else {
                                if (filterModel.getId().equals(activity.extraField)) {
                                    activity.setSelectedFielding(filterModel);
                                }
                            }
                        }
                    }

                    //Year
                    JSONArray yearArray = mainObject.optJSONArray("year");
                    if (yearArray != null && yearArray.length() > 0) {
                        for (int i = 0; i < yearArray.length(); i++) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setName(yearArray.optJSONObject(i).optString("text"));
                            filterModel.setId(yearArray.optJSONObject(i).optString("value"));
                            // An is_default of 1 marks the item checked; a missing key reads as 0
                            // through optInt and leaves it unchecked.
                            filterModel.setCheck(yearArray.optJSONObject(i).optInt("is_default") == 1);
                            activity.yearList.add(filterModel);
                            // With no year from the intent, an item is selected when its id equals
                            // the saved default-year preference ignoring case, or when it is
                            // flagged default. Each match overwrites the previous one, so the last
                            // wins: ids ["a","b"] with preference "a" and "b" flagged end on "b".
                            if (activity.year == null || activity.year.isEmpty()) {
                                if (StringsKt.equals(filterModel.getId(), PreferenceHelper.getInstance(activity, AppConstants.PREF_NAME).getString("key_ch_leader_board_default_year"), true) || filterModel.isCheck())
                                    activity.setSelectedYear(filterModel);
                            } else {
                                // A year from the intent must match the id exactly, case included;
                                // with no match the selection is left unchanged.
                                if (filterModel.getId().equals(activity.year)) {
                                    activity.setSelectedYear(filterModel);
                                }
                            }
                        }
                    }

                    //Over slots
                    JSONArray overSlotArray = mainObject.optJSONArray("over_slot");
                    if (overSlotArray != null && overSlotArray.length() > 0) {
                        for (int i = 0; i < overSlotArray.length(); i++) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setName(overSlotArray.optJSONObject(i).optString("text"));
                            filterModel.setId(overSlotArray.optJSONObject(i).optString("value"));
                            filterModel.setCheck(overSlotArray.optJSONObject(i).optInt("is_default") == 1);
                            activity.overSlotList.add(filterModel);
                            // Same rule as for year, using the over-slot intent value and the
                            // saved default-over preference.
                            if (activity.overSlot == null || activity.overSlot.isEmpty()) {
                                if (StringsKt.equals(filterModel.getId(), PreferenceHelper.getInstance(activity, AppConstants.PREF_NAME).getString("key_ch_leader_board_default_over"), true) || filterModel.isCheck())
                                    activity.setSelectedOverSlot(filterModel);
                            } else {
                                if (filterModel.getId().equals(activity.overSlot)) {
                                    activity.setSelectedOverSlot(filterModel);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // This return skips both openFilter and setupTabs, so the screen is left without
                // tabs.
                return;
            }
            // openFilter checks the lists again; when batting, bowling, fielding or year now has
            // an entry, it launches the filter screen with them.
            if (openFilter == true) {
                activity.openFilter();
            } else {
                activity.setupTabs();
            }
        }
    }
}
