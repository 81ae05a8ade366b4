package com.norvirex.norvirex.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.JsonObject;
import com.norvirex.norvirex.NorviRex;

import app.helpers.AppUtils;
import logging.Logger;
import retrofit2.Response;

/**
 * Sends a match's locally scored data (the "bundle" extra: match_id, current_inning, batting and
 * bowling team ids, flags) to the server's sync-scoring endpoint, then broadcasts
 * "intent_sync_event_broadcast" with sync_status and the flags the caller passed in.
 */
public class SyncJobIntentService extends JobIntentService {
    public static final int JOB_ID = 1210;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, SyncJobIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle == null) {
            return;
        }
        JsonObject request = NorviRex.offlineStore.getMatchSyncData(bundle.getInt("match_id"));
        request.addProperty("current_inning", bundle.getInt("current_inning"));
        request.addProperty("batting_team_id", bundle.getInt("teamId_A"));
        request.addProperty("bowling_team_id", bundle.getInt("teamId_B"));
        request.addProperty("is_match_end", bundle.getInt("is_match_end"));
        request.addProperty("is_edit_score", bundle.getInt("is_edit_score"));
        request.addProperty("filter_data_list", bundle.getString("filter_data_list"));
        boolean isSuccess;
        try {
            Response<JsonObject> response = NorviRex.apiClient.syncScoring(AppUtils.getDeviceId(this),
                    bundle.getString("access_token"), request).execute();
            isSuccess = response.isSuccessful();
        } catch (Exception e) {
            Logger.debug("sync failed " + e);
            isSuccess = false;
        }
        Intent result = new Intent("intent_sync_event_broadcast");
        result.setPackage(getPackageName());
        result.putExtra("sync_status", isSuccess);
        result.putExtra("leave_scoring", bundle.getBoolean("leave_scoring"));
        result.putExtra("is_inning_end", bundle.getBoolean("is_inning_end"));
        // The sync carries no media files, so no file upload can have failed.
        result.putExtra("extra_sync_file_upload", false);
        sendBroadcast(result);
    }
}
