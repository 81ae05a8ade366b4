package com.norvirex.norvirex.jobs.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobModelsParcelTest {
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void aJobFeedRowWithNullFieldsSurvivesAParcel() throws Exception {
        JobFeed feed = new JobFeed(new JSONObject("{\"_id\":\"f1\",\"job_id\":12,\"published_date\":\"2024-05-01T18:30:00\",\"total_like\":3,"
                + "\"data\":{\"job_id\":12,\"title\":\"Coach\",\"mobile\":null,\"is_publish\":null,\"cities\":[{\"pkCityId\":5,\"cityName\":\"Pune\"}]}}"));
        JobFeed copy = roundTrip(feed, JobFeed.CREATOR);
        assertEquals(JobFeed.CREATOR.getTYPE_POST(), copy.getItemType());
        assertEquals("01-05-2024 06:30 PM", copy.getPublishedDate());
        assertEquals("Coach", copy.getJobPostData().getTitle());
        assertNull(copy.getJobPostData().getMobile());
        assertEquals("Pune", copy.getJobPostData().getCities().get(0).getCityName());
    }

    @Test
    public void profileAndFormModelsWithNullsSurviveAParcel() {
        Gson gson = new Gson();
        JobUserProfileModel profile = gson.fromJson("{\"name\":null,\"job_user_profile_id\":null,\"city_name\":\"Goa\"}", JobUserProfileModel.class);
        JobUserProfileModel profileCopy = roundTrip(profile, JobUserProfileModel.CREATOR);
        assertNull(profileCopy.getName());
        assertEquals("Goa", profileCopy.getCityName());
        JobTypeData type = gson.fromJson("{\"type_master_id\":null,\"isSelected\":null}", JobTypeData.class);
        assertNull(roundTrip(type, JobTypeData.CREATOR).isSelected());
    }

    @Test
    public void anAdRowOfAnotherTypeSurvivesAParcelWithoutItsAd() throws Exception {
        RecentJobsAdsData row = new RecentJobsAdsData(new JSONObject("{\"type\":\"learn-more\"}"));
        RecentJobsAdsData copy = roundTrip(row, RecentJobsAdsData.CREATOR);
        assertNull(copy.getJobAds());
        assertEquals("learn-more", copy.getType());
    }
}
