/*
 * Checks the city and ground search screen in the modes its intent extras select: city search,
 * ground search within a city, a tournament's grounds, multi-select of grounds and grounds near
 * the device location. The offline store is seeded before each test with two cities and three
 * grounds. The ScreenTestSupport helpers supply canned server answers and recorded requests for
 * the modes that go online. Tests type through type(), wait for an exact row count through
 * results(), then tap rows or buttons and read the picked city or ground from the screen's result
 * intent.
 */
package com.norvirex.norvirex.search;

import static com.norvirex.norvirex.booking.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Ground;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CityGroundSearchActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        start();
    }

    @Before
    public void setUp() {
        reset();
        // The metadata sync fills these tables; here the test does.
        SQLiteDatabase db = NorviRex.offlineStore.getWritableDatabase();
                        // Only grounds 31 and 32 belong to city 1, the city every ground search
                        // here opens with.
                        insert(db, "city", "pk_city_id", 1, "city_name", "Ahmedabad");
        insert(db, "city", "pk_city_id", 2, "city_name", "Pune");
        insert(db, "ground", "pk_ground_id", 31, "name", "Oval", "fk_city_id", 1);
        insert(db, "ground", "pk_ground_id", 32, "name", "Motera", "fk_city_id", 1);
        insert(db, "ground", "pk_ground_id", 33, "name", "Deccan", "fk_city_id", 2);
    }

    /**
     * Takes column names and values in alternating order and stores each value as its string form,
     * so an odd number of arguments fails on the missing value. Replacing on conflict lets the
     * same ids be written again in every test without a conflict error.
     */
    private static void insert(SQLiteDatabase db, String table, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static CityGroundSearchActivityKt open(Intent intent) {
        ActivityController<CityGroundSearchActivityKt> controller = Robolectric.buildActivity(CityGroundSearchActivityKt.class, intent);
        return controller.setup().get();
    }

    /**
     * Sets the search text and settles pending work. It then moves the main looper clock on by 250
     * ms so work the screen posts with a delay after typing gets to run.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.searchInput)).setText(text);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static RecyclerView results(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.resultsList);
        // Requires exactly the given number of rows in both the adapter and the laid-out children,
        // so rowView can reach every row the test taps.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    @Test
    public void cityModeFiltersTheLocalCitiesAndReturnsThePick() {
        CityGroundSearchActivityKt activity = open(new Intent().putExtra("extra_is_city_search", true));
        // "pun" matches only Pune, so the list has one row. Tapping it returns the City under the
        // city_id extra with RESULT_OK.
        type(activity, "pun");
        RecyclerView list = results(activity, 1);
        tap(rowView(list, 0, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Pune", ((City) shadowOf(activity).getResultIntent().getSerializableExtra("city_id")).getCityName());
    }

    @Test
    public void groundModeReturnsAGroundOrANewOneFromTheTypedName() {
        CityGroundSearchActivityKt activity = open(new Intent().putExtra("city_id", 1));
        // "o" matches Oval and Motera in city 1. Row 1 is expected to be Oval, id 31, so Motera
        // comes first.
        type(activity, "o");
        tap(rowView(results(activity, 2), 1, 0));
        assertEquals(31, ((Ground) shadowOf(activity).getResultIntent().getParcelableExtra("extra_ground_id")).getPkGroundId());

        CityGroundSearchActivityKt typed = open(new Intent().putExtra("city_id", 1));
        // A name with no matching ground shows the confirm button, which returns a new Ground with
        // id 0, the typed name and the search city 1.
        type(typed, "Newfield");
        View confirm = typed.findViewById(R.id.confirmButton);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        Ground made = shadowOf(typed).getResultIntent().getParcelableExtra("extra_ground_id");
        assertEquals(0, made.getPkGroundId());
        assertEquals("Newfield", made.getGroundName());
        assertEquals(1, made.getCityId());
    }

    @Test
    public void tournamentModeListsItsGroundsAndMultiSelectReturnsTheList() {
        // Canned answer for tournament 12 in city 1. With tournament_id and is_tournament_match
        // set, the list is expected to show these two server grounds and the button to read the
        // add ground text.
        answer("tournament/get-tournament-ground-data/12/1", "{\"data\":[{\"pk_ground_id\":40,\"name\":\"Club A\"},{\"pk_ground_id\":41,\"name\":\"Club B\"}]}");
        CityGroundSearchActivityKt tournament = open(new Intent().putExtra("city_id", 1).putExtra("tournament_id", 12).putExtra("is_tournament_match", true));
        RecyclerView list = results(tournament, 2);
        assertEquals("Club B", ((TextView) rowView(list, 1, R.id.tvName)).getText().toString());
        assertEquals(tournament.getString(R.string.add_ground), ((TextView) tournament.findViewById(R.id.addGroundsButton)).getText().toString());

        // Without a tournament id the local grounds are searched instead. Tapping both rows
        // selects them, and the add grounds button returns both as a list under extraGroundList.
        CityGroundSearchActivityKt pick = open(new Intent().putExtra("city_id", 1).putExtra("is_tournament_match", true));
        type(pick, "o");
        RecyclerView grounds = results(pick, 2);
        tap(rowView(grounds, 0, 0));
        tap(rowView(grounds, 1, 0));
        pick.findViewById(R.id.addGroundsButton).performClick();
        ArrayList<Ground> chosen = shadowOf(pick).getResultIntent().getParcelableArrayListExtra("extraGroundList");
        assertEquals(2, chosen.size());
    }

    @Test
    public void groundsNearMeComeFromTheServerOntoTheMap() {
        // Two answers for the location search. Page 1 holds an active ground with coordinates and
        // an inactive one without any, and names page 2 as next. Page 2 holds one more active
        // ground.
        answer("booking/get-ground-list-by-city-location/1/",
                "{\"data\":[{\"pk_ground_id\":50,\"name\":\"Near Oval\",\"latitude\":23.0,\"longitude\":72.5,\"distance\":\"1.2\",\"is_active\":1},"
                        + "{\"pk_ground_id\":51,\"name\":\"Closed Oval\",\"is_active\":0}],\"page\":{\"nextPage\":2,\"datetime\":5}}",
                "{\"data\":[{\"pk_ground_id\":52,\"name\":\"Far Oval\",\"latitude\":23.2,\"longitude\":72.6,\"distance\":\"9\",\"is_active\":1}]}");
        // Location permission and an enabled network provider are set up before the screen opens.
        // The location menu item and a simulated location then start the near-me search.
        shadowOf(NorviRex.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) NorviRex.getInstance().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CityGroundSearchActivityKt activity = open(new Intent().putExtra("city_id", 1));
        type(activity, "oval");
        shadowOf(activity).clickMenuItem(R.id.action_location);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.03);
        here.setLongitude(72.58);
        shadowOf(locationManager).simulateLocation(here);
        // A request carrying pageno=2 shows the second page was fetched. Of the three grounds
        // served, two are expected as rows and as map markers, leaving out Closed Oval.
        assertEquals("2", awaitRequest("pageno=2").getRequestUrl().queryParameter("pageno"));
        results(activity, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The map arrives through a callback, so a one-element array holds it for the wait. The
        // first marker is expected to be Near Oval, and the camera is expected to have a target.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null && map[0].getMarkers().size() == 2);
        assertEquals("Near Oval", map[0].getMarkers().get(0).getTitle());
        assertNotNull(map[0].getCameraTarget());
    }
}
