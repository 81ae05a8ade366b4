/*
 * Handles the club-profile response. It fills the activity's public fields and header views from
 * the JSON data, then builds and loads the tabs. On an error response it dismisses the progress
 * dialog, clears the loading flag and shows a message only when isErrorCode1910 returns true, then
 * returns. On success, the same dialog dismissal and flag reset happen at the end, after the view
 * setup. Only JSONException is handled, so on that path the remaining setup is skipped but the
 * dialog is still dismissed.
 */
package com.norvirex.norvirex.club

import android.app.Dialog
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Club
import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.Logger
import app.helpers.AppUtils
import app.helpers.isErrorCode1910
import app.api.ApiCallback
import org.json.JSONException
import org.json.JSONObject

class ClubProfileResponseHandler(private val dialog: Dialog, private val activity: ClubProfileActivity) : ApiCallback() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        if(errorResponse!=null){
            AppUtils.dismissProgress(dialog)
            activity.loading=false
            Logger.log("err $errorResponse")

            if(activity.isErrorCode1910(errorResponse)){
                AppUtils.showErrorMessage(activity, errorResponse,true)
            }
            return
        }
        // Reaching here assumes a non-null response whose data is a Gson JsonObject. The same JSON
        // text feeds both the org.json copy and the Gson-mapped Club.
        val data: JsonObject = response!!.data as JsonObject
        Logger.log("getTeamProfileApi $data")
        try {
            val gson = Gson()
            activity.clubDetailJson = JSONObject(data.toString())
            activity.shareMessage = activity.clubDetailJson!!.optString("share_message")
            activity.club = gson.fromJson(data.toString(), Club::class.java)
            // The club's name must be present in the response, since it is dereferenced here and
            // shown as the title.
            activity.clubName = activity.club!!.clubName!!
            activity.setToolbarTitle(activity.clubName)
            activity.binding.clubNameText.text = activity.clubName
            activity.binding.cityText.text = activity.club?.city
            // With these patterns, an input like 2015-03-09T00:00:00 is meant to read "Since 09
            // Mar, 2015".
            activity.binding.sinceText.text="Since ".plus(AppUtils.formatDate(activity.club!!.date,"yyyy-MM-dd'T'HH:mm:ss",
                "dd MMM, yyyy"))
            // The branch depends only on the logo: when the logo is empty, the cover is also
            // replaced by a placeholder, even if a cover URL exists.
            if (AppUtils.isEmptyString(
                    activity.club!!.logo
                )
            ) {
                AppUtils.loadImage(
                    activity,
                    "",
                    R.drawable.ic_placeholder_player,
                    null, 600, 200, activity.binding.coverImage
                )

                activity.binding.logoImage.setImageResource(R.drawable.about)
            }else{
                AppUtils.loadImage(
                    activity,
                    activity.club!!.cover,
                    -1,
                    null, 600, 200, activity.binding.coverImage
                )
                AppUtils.loadImage(activity,activity.club!!.logo,activity.binding.logoImage,true, true,
                    -1,false,null,"m","")
            }
            activity.binding.logoImage.setOnClickListener {
                AppUtils.showFullImage(activity,activity.club!!.logo)
            }

            // The pager must exist before reloadCurrentFragment, since refreshTabFragment needs
            // its adapter. The menu is rebuilt in between so it matches the loaded profile.
            activity.setupViewPager()
            activity.invalidateOptionsMenu()
            activity.reloadCurrentFragment()




        } catch (e: JSONException) {
            e.printStackTrace()
        }

        activity.loading=false
        AppUtils.dismissProgress(dialog)

    }
}
