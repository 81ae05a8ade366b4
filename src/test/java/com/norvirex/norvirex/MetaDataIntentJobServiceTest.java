/*
 * Tests the metadata sync job by calling onHandleWork on the test thread. The job requests
 * get-metadata pages, starting from the stored sync time, the user's country code and the country
 * id. It follows nextPage until it reaches 0, replaces changed rows in the offline tables and
 * stores the server time of the last page.
 */
package com.norvirex.norvirex;

import static app.login.SignInTestSupport.answer;
import static app.login.SignInTestSupport.request;
import static app.login.SignInTestSupport.rows;
import static app.login.SignInTestSupport.storeCountry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppConstants;
import app.helpers.PreferenceHelper;
import app.login.SignInTestSupport;
import database.CountryTable;
import database.GroundTable;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MetaDataIntentJobServiceTest {
    @BeforeClass
    public static void server() {
        // One mock server for the class, and reset before each test drops earlier answers and
        // requests.
        SignInTestSupport.useServer();
    }

    @Before
    public void forgetEarlierAnswers() throws InterruptedException {
        SignInTestSupport.reset();
    }

    @Test
    public void syncsThePagesSinceTheLastSyncAndReplacesChangedRows() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", 7);
        // "+91" is sent as countrycode=91.
        user.addProperty("country_code", "+91");
        NorviRex.getInstance().saveCurrentUser(user);
        PreferenceHelper prefs = PreferenceHelper.getInstance(NorviRex.getInstance(), AppConstants.PREFERENCE_NAME);
        // The stored sync time 500 becomes lastdatetime=500 on every page.
        prefs.putLong("sync_date_time", 500L);
        prefs.putInteger("pref_country_id", 1);
        // A stale row for country 1 lets the test see it replaced.
        storeCountry("{\"pk_country_id\":1,\"country_name\":\"Old name\",\"country_short_name\":\"IN\"}");
        // nextPage 2 with datetime 9 makes the second request pageno=2&datetime=9.
        answer(200, "{\"data\":{\"country\":[{\"pk_country_id\":1,\"country_name\":\"India\",\"country_short_name\":\"IN\"}]},"
                + "\"page\":{\"nextPage\":2,\"datetime\":9}}");
        // nextPage 0 stops paging, and serverdatetime 777 is what gets stored.
        answer(200, "{\"data\":{\"ground\":[{\"pk_ground_id\":8,\"name\":\"Oval\"}]},\"page\":{\"nextPage\":0,\"serverdatetime\":777}}");

        MetaDataIntentJobService service = Robolectric.buildService(MetaDataIntentJobService.class).create().get();
        service.onHandleWork(new Intent());

        RecordedRequest first = request();
        assertTrue(first.getPath(), first.getPath().contains("lastdatetime=500&pagesize=6000&countrycode=91&countryId=1"));
        assertTrue(request().getPath().startsWith("/metadata/get-metadata?pageno=2&datetime=9&lastdatetime=500"));
        // Still one row, so the changed country replaced the row instead of adding a second one.
        assertEquals(1, rows(CountryTable.TABLE));
        try (Cursor c = NorviRex.offlineStore.getReadableDatabase().rawQuery("SELECT country_name FROM country", null)) {
            c.moveToFirst();
            assertEquals("India", c.getString(0));
        }
        assertEquals(1, rows(GroundTable.TABLE));
        // The new sync time is 777 from the last page, not the first page's datetime 9.
        assertEquals(777L, prefs.getLong("sync_date_time"));
    }
}
