/*
 * Wraps one entry of the recent jobs list, built either from a JSON object or from a parcel, and
 * reports an item type for a multi-item list adapter. The JSON path fills only type and, for
 * job-post entries, jobAds; the parcel path restores every field in the order writeToParcel writes
 * them.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import app.helpers.AppUtils as NorviRexUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import org.json.JSONObject

class RecentJobsAdsData : Parcelable, MultiItemEntity {
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var media: String? = null
    /**
     * Stays 0 unless it is set; 0 matches neither TYPE_JOB_POST nor TYPE_LEARN_MORE.
     */
    private var itemType = 0
    var jobAds: JobAds? = null

    constructor(parcel: Parcel) {
        type = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
        buttonText = parcel.readString()
        media = parcel.readString()
        itemType = parcel.readInt()
        jobAds = parcel.readValue(JobAds::class.java.classLoader) as JobAds?
    }

    constructor(jsonObject: JSONObject) {
        // optString yields an empty string rather than null for a missing key, so the !! below
        // does not throw.
        type = jsonObject.optString("type")
        val gson = Gson()
        // Either a "recent-ad" type in any letter case or the utility's empty check selects the
        // job-post path, where Gson parses the whole object into JobAds; any other type leaves
        // jobAds null and itemType at 0.
        if (type!!.equals("recent-ad", true) || NorviRexUtils.isNullOrEmpty(type)) {
            jobAds = gson.fromJson(jsonObject.toString(), JobAds::class.java)
            itemType = TYPE_JOB_POST
        }
    }

    override fun getItemType(): Int {
        return itemType
    }

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(media)
        parcel.writeInt(itemType)
        parcel.writeValue(jobAds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentJobsAdsData> {
        override fun createFromParcel(parcel: Parcel): RecentJobsAdsData {
            return RecentJobsAdsData(parcel)
        }

        override fun newArray(size: Int): Array<RecentJobsAdsData?> {
            return arrayOfNulls(size)
        }

        val TYPE_JOB_POST = 1
        val TYPE_LEARN_MORE = 2
    }
}
