/*
 * Fetches metadata asynchronously and writes only the city rows into the offline store. Each
 * page's callback stores its cities and then calls fetch again with the next page number and
 * datetime, so pages load strictly one after another. After the last page it saves the server time
 * as the new sync time.
 */
package com.norvirex.norvirex

import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.os.IBinder
import app.api.ApiCallback
import app.api.ApiClient
import app.helpers.AppConstants
import app.helpers.AppUtils
import app.helpers.PreferenceHelper
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.City
import database.CityTable

/**
 * Fills the offline city table from the metadata call, page by page. When the last page is in (or
 * the call fails) it broadcasts "intent_action_metadata_sync" to this app and stops.
 */
class MetaDataIntentService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        fetch(null, null)
        // The service is not restarted if killed, and each start begins a new chain from the first
        // page.
        return START_NOT_STICKY
    }

    private fun fetch(pageNo: Long?, datetime: Long?) {
        ApiClient.enqueue(
            "get_metadata_sync",
            NorviRex.apiClient.getMetadata(AppUtils.getDeviceId(this), pageNo, datetime, null, 5000, null, 0),
            object : ApiCallback() {
                override fun onResponse(err: ErrorResponse?, response: BaseResponse?) {
                    // A null response stores nothing and has no page, so it falls through to the
                    // broadcast with the sync time unchanged.
                    val cities = response?.jsonObject?.optJSONArray(CityTable.TABLE)
                    if (cities != null && cities.length() > 0) {
                        val values = arrayOfNulls<ContentValues>(cities.length())
                        for (i in 0 until cities.length()) {
                            values[i] = City(cities.getJSONObject(i)).contentValue
                        }
                        NorviRex.getInstance().offlineStore.bulkInsert(CityTable.TABLE, values)
                    }
                    val page = response?.page
                    if (page != null && page.hasNextPage()) {
                        fetch(page.nextPage, page.datetime)
                        return
                    }
                    if (page != null) {
                        PreferenceHelper.getInstance(this@MetaDataIntentService, AppConstants.PREF_NAME)
                            .putLong("sync_date_time", page.serverdatetime)
                    }
                    // setPackage keeps the broadcast inside this app. stopSelf runs only here,
                    // after the chain ends.
                    sendBroadcast(Intent("intent_action_metadata_sync").setPackage(packageName))
                    stopSelf()
                }
            })
    }
}
