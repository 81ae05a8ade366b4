/*
 * Models one row of a job feed list, built from a server JSON object, restored from a Parcel, or
 * created as a header row that holds city and location text. The JSON constructor sets itemType:
 * an empty type with a "data" object gives TYPE_POST with parsed JobPostData, and a type
 * containing "customize" with "data" gives TYPE_START_SELLING with a NewsfeedCommonType.
 * getItemType hands that value to a multi-type list adapter to pick the row layout. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.norvirex.norvirex.jobs.model

import android.os.Parcel
import android.os.Parcelable
import app.helpers.AppUtils as Utils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norvirex.norvirex.model.NewsfeedCommonType
import com.google.gson.Gson
import org.json.JSONObject

class JobFeed() : Parcelable,MultiItemEntity {
    /**
     * The default of -1 holds only for header and empty instances, because optInt returns 0 when
     * "job_id" is missing from the JSON.
     */
    var jobPostId = -1
    var type: String? = null
    var cities: String? = ""
    var locationText: String? = ""
    var subType: String? = null
    var publishedDate: String? = null
    var typeId: Int = 0
    var totalLikes: Int = 0
    var isLike: Int = 0
    var totalViews: Int = 0
    /**
     * Stays 0 when the JSON matches neither branch, so such rows report an item type equal to none
     * of the constants.
     */
    private var itemType: Int = 0
    var isBookmark: Int = 0
    var jobPostData: JobPostData? = null
    var isViewSavedCollection: Boolean = false
    var id: String? = null
    var newsfeedCommonType : NewsfeedCommonType? = null
    var isShowAllCities : Boolean = false

    constructor( jsonObject: JSONObject) : this() {
        id = jsonObject.optString("_id")
        jobPostId = jsonObject.optInt("job_id")
        type = jsonObject.optString("type")
        subType = jsonObject.optString("sub_type")
        // Reformats the server timestamp into a day-month-year form with a 12-hour clock and AM/PM
        // marker.
        publishedDate =
            Utils.convertDateFormat(jsonObject.optString("published_date"), "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm a")
        totalLikes = jsonObject.optInt("total_like")
        totalViews = jsonObject.optInt("total_view")
        isLike = jsonObject.optInt("is_liked")
        isBookmark = jsonObject.optInt("is_bookmarked")

        // for post
        if (Utils.isNullOrEmpty(type)) {
            val jobPostObj = jsonObject.optJSONObject("data")
            if (jobPostObj != null) {
                val gson = Gson()
                itemType = TYPE_POST
                jobPostData = gson.fromJson(jobPostObj.toString(), JobPostData::class.java)
            }
        }
        // for customize
        else if(type!!.contains("customize")){
            val newsFeedObj = jsonObject.optJSONObject("data")
            if (newsFeedObj != null) {
                itemType = TYPE_START_SELLING
                newsfeedCommonType = NewsfeedCommonType(newsFeedObj)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any reordering in one method
     * must be repeated in the other.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        jobPostId = parcel.readInt()
        type = parcel.readString()
        subType = parcel.readString()
        publishedDate = parcel.readString()
        typeId = parcel.readInt()
        totalLikes = parcel.readInt()
        isLike = parcel.readInt()
        totalViews = parcel.readInt()
        itemType = parcel.readInt()
        isBookmark = parcel.readInt()
        jobPostData = parcel.readParcelable(JobPostData::class.java.classLoader)
        cities = parcel.readString()
        locationText = parcel.readString()
        // Pairs with writeValue in writeToParcel, which stores a type tag before the boolean.
        isViewSavedCollection = parcel.readValue(Boolean::class.java.classLoader) as Boolean
        // NewsfeedCommonType travels as a Gson JSON string. A null field is written as a null
        // string and comes back as null.
        newsfeedCommonType = parcel.readString()?.let { Gson().fromJson(it, NewsfeedCommonType::class.java) }
        // The flag is stored as 1 or 0.
        isShowAllCities = parcel.readInt() != 0
    }

    /**
     * Builds a header row that carries only the city list and location text and uses TYPE_HEADER.
     */
    constructor( cities: String, locationText : String ) : this() {
        this.cities = cities
        this.locationText = locationText
        this.itemType = TYPE_HEADER
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(jobPostId)

        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(publishedDate)
        parcel.writeInt(typeId)
        parcel.writeInt(totalLikes)
        parcel.writeInt(isLike)
        parcel.writeInt(totalViews)
        parcel.writeInt(itemType)
        parcel.writeInt(isBookmark)
        parcel.writeParcelable(jobPostData, flags)
        parcel.writeString(cities)
        parcel.writeString(locationText)
        parcel.writeValue(isViewSavedCollection)
        parcel.writeString(newsfeedCommonType?.let { Gson().toJson(it) })
        parcel.writeInt(if (isShowAllCities) 1 else 0)
    }

    override fun getItemType(): Int {
        return itemType
    }

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion doubles as the Parcelable creator and as the holder of the item type
     * constants.
     */
    companion object CREATOR : Parcelable.Creator<JobFeed> {
        /**
         * These values are what getItemType returns and what the adapter switches on.
         */
        val TYPE_POST = 1
        val TYPE_HEADER = 2
        val TYPE_START_SELLING = 3

        override fun createFromParcel(parcel: Parcel): JobFeed {
            return JobFeed(parcel)
        }

        override fun newArray(size: Int): Array<JobFeed?> {
            return arrayOfNulls(size)
        }
    }

}
