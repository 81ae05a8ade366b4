/*
 * Pulls metadata from the server page by page on the JobIntentService worker thread and writes it
 * into offline tables and preferences. enqueueWork queues an intent under a fixed job id.
 * onHandleWork then makes synchronous calls in a loop and hands each page's data to store, which
 * sends each known table's array through insert with a per-table Row mapper. Each call after the
 * first uses the previous page's next-page number and datetime. The sync time is saved only after
 * the last page, so any failure leaves it unchanged and the next run starts again from the old
 * point.
 */
package com.norvirex.norvirex;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.ExtraType;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.MatchNoteType;
import com.norvirex.norvirex.model.PlayingRole;
import com.norvirex.norvirex.model.ShotType;
import com.norvirex.norvirex.model.State;
import com.norvirex.norvirex.model.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.helpers.AppConstants;
import app.helpers.AppUtils;
import app.helpers.PreferenceHelper;
import database.BowlingTypeTable;
import database.CityTable;
import database.CountryTable;
import database.DismissTypeTable;
import database.ExtraTypeTable;
import database.GroundTable;
import database.MatchNoteTypeTable;
import database.PlayingRoleTable;
import database.ShotTypeTable;
import database.SkillTable;
import database.StateTable;
import logging.Logger;
import retrofit2.Response;

/**
 * The metadata sync in the background: the same pages the sign-in screen fetches for a new user,
 * from the last sync time on ("sync_date_time"), each row inserted or replaced.
 */
public class MetaDataIntentJobService extends JobIntentService {
    /**
     * JobIntentService needs the same job id on every enqueue of this class.
     */
    private static final int JOB_ID = 4001;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, MetaDataIntentJobService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(this, AppConstants.PREFERENCE_NAME);
        User user = NorviRex.getInstance().getCurrentUser();
        // Strips the plus sign from the user's code, so "+44" becomes "44"; with no user or no
        // code, null is sent.
        String countryCode = user == null || user.getCountryCode() == null ? null : user.getCountryCode().replace("+", "");
        // A stored value of zero is sent as null rather than as a time.
        long lastSync = prefs.getLong("sync_date_time");
        Long pageNo = null;
        Long datetime = null;
        try {
            while (true) {
                Response<JsonObject> response = NorviRex.apiClient.getMetadata(AppUtils.getAccessToken(this), pageNo, datetime,
                        lastSync > 0 ? lastSync : null, 6000, countryCode, prefs.getInteger("pref_country_id")).execute();
                // An HTTP error or an empty body ends the run without touching the stored sync
                // time.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.debug("metadata sync stopped: %s", response.code());
                    return;
                }
                BaseResponse page = new BaseResponse(response.body());
                // Data that is not a JSON object is skipped, but paging still goes on.
                if (page.getData() instanceof JsonObject) {
                    store(prefs, new JSONObject(page.getData().toString()));
                }
                if (!page.hasPage() || !page.getPage().hasNextPage()) {
                    // Only the last page's server time is kept, and only if the response carried
                    // page info.
                    if (page.hasPage()) {
                        prefs.putLong("sync_date_time", page.getPage().getServerdatetime());
                    }
                    return;
                }
                pageNo = page.getPage().getNextPage();
                datetime = page.getPage().getDatetime();
            }
        } catch (IOException | JSONException e) {
            // A network or parse failure stops the loop, and rows already stored from earlier
            // pages stay.
            Logger.debug("metadata sync failed: %s", e);
        }
    }

    private static void store(PreferenceHelper prefs, JSONObject data) throws JSONException {
        // Skills are kept as the raw JSON array text in preferences, not in a table.
        JSONArray skills = data.optJSONArray(SkillTable.TABLE);
        if (skills != null) {
            prefs.putString("skills", skills.toString());
        }
        insert(data, CountryTable.TABLE, json -> new Country(json).getContentValue());
        insert(data, StateTable.TABLE, json -> new State(json).getContentValue());
        insert(data, CityTable.TABLE, json -> new City(json).getContentValue());
        insert(data, GroundTable.TABLE, json -> new Ground(json).getContentValue());
        insert(data, ExtraTypeTable.TABLE, json -> new ExtraType(json).getContentValue());
        insert(data, BowlingTypeTable.TABLE, json -> new BowlingType(json).getContentValue());
        insert(data, PlayingRoleTable.TABLE, json -> new PlayingRole(json).getContentValue());
        insert(data, DismissTypeTable.TABLE, json -> new DismissType(json).getContentValue());
        insert(data, MatchNoteTypeTable.TABLE, json -> new MatchNoteType(json).getContentValue());
        insert(data, ShotTypeTable.TABLE, json -> new ShotType(json).getContentValue());
    }

    private static void insert(JSONObject data, String table, Row row) throws JSONException {
        JSONArray rows = data.optJSONArray(table);
        // A missing or empty array is skipped, so no empty batch is written.
        if (rows == null || rows.length() == 0) {
            return;
        }
        ContentValues[] values = new ContentValues[rows.length()];
        for (int i = 0; i < rows.length(); i++) {
            // getJSONObject throws if an element is not an object, which aborts the whole sync
            // through the catch in onHandleWork.
            values[i] = row.of(rows.getJSONObject(i));
        }
        NorviRex.offlineStore.insertOrReplace(table, values);
    }

    private interface Row {
        ContentValues of(JSONObject json);
    }
}
