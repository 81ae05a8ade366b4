/*
 * Lets the user pick a city or a ground and returns the choice to the caller through setResult.
 * Extras choose city mode or ground mode, and typing filters a local list through the matching
 * adapter. For tournament matches, ground taps toggle entries in selectedGrounds, whose names
 * appear in a text strip, and the add-grounds button returns the whole list. A positive tournament
 * id first loads that tournament's grounds, and the button label decides whether a press returns
 * the list or opens the full ground search. The location action gets one fix, fetches nearby
 * grounds page by page and loads the map, whose clustered markers follow the adapter's filtered
 * data.
 */
package com.norvirex.norvirex.search

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.norvirex.BaseActivity2
import base.LocationRequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.norvirex.AnalyticsTracker
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Ground
import com.norvirex.norvirex.model.GroundClusterItem
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import database.CricHeroesDataSource
import app.binding.ActivityCityGroundSearchBinding
import com.google.maps.android.clustering.ClusterManager
import androidx.core.content.ContextCompat
import logging.Logger
import app.api.ApiCallback
import app.api.ApiClient
import org.json.JSONException
import app.helpers.AppUtils
import utils.GroundClusterRenderer
import app.helpers.showBottomMessage

/**
 * Searches cities or grounds and can show nearby grounds on a map.
 */
class CityGroundSearchActivityKt : BaseActivity2(), OnMapReadyCallback {

    /**
     * Set from the "extra_is_city_search" extra. The click handler and the text watcher both
     * branch on it, so it must be set before any input arrives.
     */
    var isCitySearch: Boolean = false
    /**
     * onCreateOptionsMenu reads this after invalidateOptionsMenu. It is false while tournament
     * grounds are shown and true once the full ground search is active.
     */
    private var showLocationMenu: Boolean = false
    /**
     * When true, a ground tap toggles multi-selection instead of returning one ground, and confirm
     * appends a typed name to selectedGrounds instead of finishing.
     */
    var isTournamentMatch: Boolean = false
    var cityAdapter: SearchCityAdapter? = null
    /**
     * City whose grounds are read from the local database and sent to both API calls. It stays 0
     * when the extra is missing.
     */
    private var cityId = 0
    /**
     * Stays 0 unless the "tournament_id" extra is present. Any positive value makes startup show
     * the tournament's grounds instead of the search box.
     */
    private var tournamentId = 0

    /**
     * A new adapter replaces this one on every reload, so callers read it fresh each time. Its
     * filtered data also feeds the map markers.
     */
    var groundAdapter: SearchGroundAdapter? = null
    /**
     * Created in onMapReady. Until then every use goes through the null-safe call and does
     * nothing.
     */
    private var clusterManager: ClusterManager<GroundClusterItem>? = null
    /**
     * Assigned only in onMapReady. clearMapMarkers and showGroundMarkers check isInitialized
     * because text changes can arrive before the map is ready.
     */
    private lateinit var googleMap: GoogleMap
    /**
     * Coordinates of the last fix, written in onLocationReceived.
     */
    private var userLatitude: Double? = null
    private var userLongitude: Double? = null
    /**
     * Becomes true on the first fix. After that, text changes also clear or redraw the map
     * markers.
     */
    var isLocationFound: Boolean = false
    /**
     * Set by the tab handlers so fetchNearbyGrounds can restore the same tab visibility after it
     * reloads the list.
     */
    var isNearbyTabSelected = false
    private lateinit var binding: ActivityCityGroundSearchBinding
    /**
     * Full city list from the local database, used only in city mode.
     */
    private var cities: ArrayList<City> = ArrayList()
    /**
     * All grounds of cityId. A first-page nearby fetch replaces it with active grounds only.
     */
    var allGrounds: ArrayList<Ground> = ArrayList()
    /**
     * Filled only by TournamentGroundCallback from the tournament grounds response.
     */
    var tournamentGrounds: ArrayList<Ground> = ArrayList()
    /**
     * Multi-selection for tournament matches, seeded from and returned under "extraGroundList".
     */
    var selectedGrounds: ArrayList<Ground> = ArrayList()

    /**
     * loadIntentData runs before setupListeners, so mode flags and adapters already exist when the
     * handlers that branch on them are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding = ActivityCityGroundSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsTracker.trackActivity(this)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loadIntentData()
        setupListeners()
    }

    /**
     * Picks the mode and title and the first adapter from the extras, then fills the lists from
     * the local database.
     */
    private fun loadIntentData() {
        val dataSource = CricHeroesDataSource(this)
        isCitySearch = intent.extras?.getBoolean("extra_is_city_search") ?: false
        isTournamentMatch = intent.extras?.getBoolean("is_tournament_match") ?: false
        if (isCitySearch) {
            AppUtils.setupSearchField(binding.searchInput, this)
            binding.searchContainer.transitionName = "search"
            title = getString(R.string.title_search_city)
            cities = dataSource.getCities()
            cityAdapter = SearchCityAdapter(this, R.layout.raw_city_search, cities)
            binding.resultsList.adapter = cityAdapter
        } else {
            // Ground mode needs cityId before the local query and both API calls, which all filter
            // by it.
            cityId = intent.extras?.getInt("city_id") ?: 0
            title = getString(R.string.add_ground)
            allGrounds = dataSource.getGroundsByCityId(cityId)
            if (isTournamentMatch) {
                // Grounds the caller had already picked are shown in the strip and marked in
                // allGrounds.
                selectedGrounds = intent.extras?.getParcelableArrayList("extraGroundList") ?: ArrayList()
                if (selectedGrounds.size > 0) {
                    binding.selectedGroundsContainer.visibility = View.VISIBLE
                    updateSelectedGroundsText()

                    // Marks each listed ground whose pkGroundId matches a passed selection so the
                    // adapter draws it checked. For example, allGrounds ids [4, 7, 9] with
                    // selection [7] flags only ground 7.
                    for (i in 0 until allGrounds.size) {
                        for (j in 0 until selectedGrounds.size) {
                            if (allGrounds[i].pkGroundId == selectedGrounds[j].pkGroundId) {
                                allGrounds[i].isSelected = true
                            }
                        }
                    }
                }
            }

            if (intent.hasExtra("tournament_id")) {
                tournamentId = intent.extras?.getInt("tournament_id", 0) ?: 0
            }

            // A tournament id hides the search box and waits for the callback to fill the list.
            // Otherwise a plain search over allGrounds starts, with the location action offered.
            if (tournamentId > 0) {
                binding.tournamentLayout.visibility = View.VISIBLE
                binding.searchContainer.visibility = View.GONE
                fetchTournamentGrounds()
                showLocationMenu = false
            } else {
                AppUtils.setupSearchField(binding.searchInput, this)
                binding.searchContainer.transitionName = "searchGround"
                groundAdapter = SearchGroundAdapter(this, R.layout.raw_city_search, allGrounds, isTournamentMatch)
                binding.resultsList.adapter = groundAdapter
                showLocationMenu = true
            }
        }
        // Rebuilds the menu so action_location visibility follows the showLocationMenu value just
        // set.
        invalidateOptionsMenu()
        AppUtils.focusSearchField(this, binding.searchInput)
    }

    /**
     * Called from the add-ground button or when the tournament fetch fails. It swaps the
     * tournament list for the full allGrounds search and labels the button btn_add_grounds, so the
     * next press returns selectedGrounds. The results list stays hidden until the user types.
     */
    private fun switchToGroundMode() {
        title = getString(R.string.add_ground)
        binding.addGroundsButton.text = getString(R.string.btn_add_grounds)
        groundAdapter = SearchGroundAdapter(this, R.layout.raw_city_search, allGrounds, isTournamentMatch)
        binding.resultsList.adapter = groundAdapter
        binding.selectedGroundsContainer.visibility = View.GONE
        binding.searchContainer.visibility = View.VISIBLE
        binding.tournamentLayout.visibility = View.GONE
        binding.resultsList.visibility = View.GONE
        binding.searchContainer.transitionName = "searchGround"
        showLocationMenu = true
        invalidateOptionsMenu()
    }

    private fun setupListeners() {
        // Every row tap routes by mode: city mode returns at once, and ground mode goes to
        // onGroundItemClick. The position indexes the adapter's current, possibly filtered, data.
        binding.resultsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.resultsList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AppUtils.hideKeyboard(this@CityGroundSearchActivityKt)
                val returnIntent = Intent()
                if (isCitySearch) {
                    // Returns the tapped City object under the "city_id" key.
                    binding.searchInput.setText(cityAdapter?.data?.get(position)?.cityName)
                    returnIntent.putExtra("city_id", cityAdapter?.data?.get(position))
                    setResult(Activity.RESULT_OK, returnIntent)
                    supportFinishAfterTransition()
                } else {
                    onGroundItemClick(position)
                }
            }
        })
        // Non-empty text filters the active adapter. Empty text hides the confirm button, hint and
        // list, and clears markers once a fix exists.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (!AppUtils.isEmptyString(binding.searchInput.text.toString())) {
                    if (isCitySearch) {
                        cityAdapter?.filter?.filter(editable)
                    } else {
                        groundAdapter?.filter?.filter(editable)
                        // The 200 ms delay lets the asynchronous Filter publish its results before
                        // updateEmptyState reads the adapter's data size.
                        binding.searchInput.postDelayed({ updateEmptyState() }, 200)
                    }
                    // With a fix, the list shows only while searchTab is visible. While nearbyTab
                    // is visible the hint shows instead. Without a fix the list always shows.
                    if (isLocationFound && binding.searchTab.visibility == View.VISIBLE) {
                        binding.resultsList.visibility = View.VISIBLE
                    } else if (isLocationFound && binding.nearbyTab.visibility == View.VISIBLE) {
                        binding.nearbyHint.visibility = View.VISIBLE
                    } else {
                        binding.resultsList.visibility = View.VISIBLE
                    }
                } else {
                    binding.confirmButton.visibility = View.GONE
                    binding.nearbyHint.visibility = View.GONE
                    binding.resultsList.visibility = View.GONE
                    if (isLocationFound)
                        clearMapMarkers()
                }
            }
        })
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.addGroundsButton.setOnClickListener { onAddGroundsClick(it) }
        binding.searchTab.setOnClickListener { onSearchTabClick(it) }
        binding.nearbyTab.setOnClickListener { onNearbyTabClick(it) }
    }

    /**
     * The button label acts as a mode switch. btn_add_grounds returns the selection, and
     * add_ground, set by TournamentGroundCallback, opens the full ground search.
     */
    private fun onAddGroundsClick(view: View) {
        if (binding.addGroundsButton.text.toString() == getString(R.string.btn_add_grounds)) {
            AppUtils.hideKeyboard(this)
            val returnIntent = Intent()
            returnIntent.putExtra("extraGroundList", selectedGrounds)
            setResult(Activity.RESULT_OK, returnIntent)
            supportFinishAfterTransition()
        } else if (binding.addGroundsButton.text.toString() == getString(R.string.add_ground)) {
            switchToGroundMode()
        }
    }

    /**
     * The confirm button appears only when the filter finds nothing, so it submits the typed text
     * as a new ground with id 0. Without tournament mode that ground is returned at once.
     */
    private fun onConfirmClick(view: View) {
        if (!isTournamentMatch) {
            AppUtils.hideKeyboard(this)
            val returnIntent = Intent()
            returnIntent.putExtra("extra_ground_id", Ground(0, binding.searchInput.text.toString(), cityId))
            setResult(Activity.RESULT_OK, returnIntent)
            supportFinishAfterTransition()
        } else {
            // Removing any entry with the same name first keeps the list free of duplicate names.
            // For example, selection [A, B] plus typed "B" removes B and appends it again, giving
            // [A, B].
            removeSelectedGround(0, binding.searchInput.text.toString())
            selectedGrounds.add(Ground(0, binding.searchInput.text.toString(), cityId))

            if (selectedGrounds.size > 0) {
                binding.selectedGroundsContainer.visibility = View.VISIBLE
                updateSelectedGroundsText()
            } else {
                binding.selectedGroundsContainer.visibility = View.GONE
            }
            binding.searchInput.setText("")
            AppUtils.hideKeyboard(this)
        }
    }

    // Removes the first entry whose id matches (when the id is positive) or whose name matches
    private fun removeSelectedGround(pkGroundId: Int, groundName: String) {
        // Each match removes one item and then breaks at once, so the shrinking list never shifts
        // an index still in use. A pkGroundId of 0 matches by name only.
        loop@ for (i in 0 until selectedGrounds.size) {
            if (pkGroundId > 0 && selectedGrounds[i].pkGroundId == pkGroundId) {
                selectedGrounds.removeAt(i)
                break@loop
            }
            if (selectedGrounds[i].groundName == groundName) {
                selectedGrounds.removeAt(i)
                break@loop
            }
        }
    }

    /**
     * Rebuilds the strip from scratch, so removals show too. Each name is followed by a comma, for
     * example "Oval,Park,".
     */
    private fun updateSelectedGroundsText() {
        // Ground mode hides the add-grounds button; a selection brings it back to return it.
        binding.tournamentLayout.visibility = View.VISIBLE
        binding.selectedGroundsText.text = ""
        for (i in 0 until selectedGrounds.size) {
            if (selectedGrounds[i] != null)
                binding.selectedGroundsText.append("${selectedGrounds[i].groundName},")
        }
    }

    /**
     * Reads the adapter's filtered data. No match shows the confirm button for a custom ground and
     * clears markers. Any match hides the button and redraws markers for the matches.
     */
    private fun updateEmptyState() {
        if (groundAdapter?.data?.size == 0) {
            binding.confirmButton.visibility = View.VISIBLE
            if (isLocationFound)
                clearMapMarkers()
        } else {
            binding.confirmButton.visibility = View.GONE
            if (isLocationFound)
                showGroundMarkers()
        }
    }

    private fun clearMapMarkers() {
        // Typing can happen before onMapReady, so without a map there is nothing to clear.
        if (!::googleMap.isInitialized) return
        googleMap.clear()
        clusterManager?.clearItems()
    }

    /**
     * Switches to the nearby view: the list is hidden, and the hint appears only when there is
     * query text.
     */
    private fun onSearchTabClick(view: View) {
        binding.nearbyTab.visibility = View.VISIBLE
        binding.searchTab.visibility = View.GONE
        if (!AppUtils.isEmptyString(binding.searchInput.text.toString()))
            binding.nearbyHint.visibility = View.VISIBLE
        binding.resultsList.visibility = View.GONE
        AppUtils.hideKeyboard(this)
        isNearbyTabSelected = true
    }

    /**
     * Switches back to the list view, showing the list only when there is query text to filter by.
     */
    private fun onNearbyTabClick(view: View) {
        binding.searchTab.visibility = View.VISIBLE
        binding.nearbyTab.visibility = View.GONE
        binding.nearbyHint.visibility = View.GONE
        if (!AppUtils.isEmptyString(binding.searchInput.text.toString()))
            binding.resultsList.visibility = View.VISIBLE
        isNearbyTabSelected = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location, menu)
        // The same menu is inflated in every mode, and only the visibility of the location action
        // changes.
        menu.findItem(R.id.action_location).isVisible = showLocationMenu
        return true
    }

    /**
     * Reached after getMapAsync in onLocationReceived. It wires the cluster manager in as
     * camera-idle, marker-click and info-window handler, and markers are added later by
     * showGroundMarkers.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Logger.d("onMapReady")
        this.googleMap = googleMap
        this.googleMap.setOnMapClickListener { onMapClick(it) }
        clusterManager = ClusterManager<GroundClusterItem>(this, this.googleMap)

        clusterManager?.setRenderer(GroundClusterRenderer(this, this.googleMap, clusterManager, R.drawable.ic_ground_pin_active))
        this.googleMap.setOnCameraIdleListener { onCameraIdle() }

        // The my-location layer is enabled only when both permissions are granted, since enabling
        // it without permission throws a SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            this.googleMap.isMyLocationEnabled = true
        }
        this.googleMap.setOnMarkerClickListener(clusterManager)
        // Info contents for individual markers show the marker title and snippet, which
        // showGroundMarkers sets to the ground name and the distance text. A null getInfoWindow
        // keeps the default frame.
        clusterManager!!.getMarkerCollection().setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                val view = LayoutInflater.from(this@CityGroundSearchActivityKt).inflate(R.layout.raw_info_window, null)
                val textView: TextView = view.findViewById<com.norvirex.android.view.TextView>(R.id.tvName)
                val distance: com.norvirex.android.view.TextView = view.findViewById(R.id.tvDistance)
                distance.visibility = View.VISIBLE
                textView.text = marker.title
                distance.text = marker.snippet
                return view
            }
        })
        this.googleMap.setOnInfoWindowClickListener { onInfoWindowClick(it) }
        // The map's info-window adapter is the cluster manager's MarkerManager, which hands each
        // marker to the adapter of its own collection.
        this.googleMap.setInfoWindowAdapter(clusterManager?.getMarkerManager())
    }

    private fun onMapClick(latLng: LatLng) {
        Logger.d("On map click")
    }

    /**
     * Forwarding camera idle lets the cluster manager regroup markers for the new zoom level.
     */
    private fun onCameraIdle() {
        clusterManager?.onCameraIdle()
    }

    private fun onInfoWindowClick(marker: Marker) {
        Logger.d("setOnInfoWindowClickListener------")
        // Expects the marker tag to hold a GroundClusterItem. Its item position is the index into
        // groundAdapter data set in showGroundMarkers, so the tap acts like tapping that row.
        val groundClusterItemClicked = marker.tag as GroundClusterItem?
        groundClusterItemClicked?.let { onGroundItemClick(groundClusterItemClicked.getItemPosition()) }
    }

    /**
     * The location action requests a fix directly when both permissions are held. Otherwise it
     * shows an explanation dialog, and only its positive button starts the request.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_location) {
            val listener = View.OnClickListener {
                onLocationDialogPositive(it)
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                requestLocationUpdates()
            } else {
                AppUtils.showPermissionDialog(
                    this, "https://media.sports-app.example/android_resources/grounds_graphic.png",
                    false, null, getString(R.string.ground_near_me),
                    getString(R.string.ground_near_me_message), getString(R.string.btn_yes), getString(R.string.btn_no), listener
                )
            }
        }
        // Every item also reaches the superclass handler, including after home and location
        // handling.
        return super.onOptionsItemSelected(item)
    }

    private fun onLocationDialogPositive(view: View) {
        // Only the dialog's positive button starts the location request, and any other click does
        // nothing here.
        if (view.id == R.id.btnPositive) {
            requestLocationUpdates()
        }
    }

    /**
     * Asks for balanced accuracy at a 5000 ms interval with a 3000 ms timeout. Results arrive
     * through the onLocation and onPermission callbacks below.
     */
    private fun requestLocationUpdates() {
        val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(5000L)
            .setFastestInterval(5000L)

        val locationRequestBuilder = LocationRequestBuilder()
            .setLocationRequest(locationRequest)
            .setTimeout(3000L)
            .build()

        startLocationUpdates(locationRequestBuilder)
    }

    /**
     * Uses only the first fix: it stores it, starts the nearby fetch and map loading, then stops
     * updates.
     */
    override fun onLocationReceived(location: Location) {
        Logger.d("Found location " + location.latitude + " " + location.longitude)
        this.userLatitude = location.latitude
        this.userLongitude = location.longitude
        isLocationFound = true
        fetchNearbyGrounds(location.latitude, location.longitude, null, null, null)
        (supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync(this)
        stopLocationUpdates()
    }

    override fun onLocationNotFound() {
        // Shown when no location fix was found.
        AppUtils.showToast(this, getString(R.string.error_location_not_found), 1, false)
    }

    override fun onLocationSettingsCancelled() {}

    override fun onLocationCancelled() {}

    override fun onPermissionDenied() {
        // Shown when the location permission was denied.
        AppUtils.showToast(this, getString(R.string.permission_not_granted), 1, false)
    }

    override fun onPermissionRequestCancelled() {}

    /**
     * Back hides the keyboard and finishes with the shared-element transition, without setting a
     * new result.
     */
    override fun onBackPressed() {
        AppUtils.hideKeyboard(this)
        supportFinishAfterTransition()
    }

    /**
     * Redraws all markers from the adapter's current filtered data. Each item keeps its row index
     * i for info-window taps and its label as distance plus " km".
     */
    private fun showGroundMarkers() {
        if (groundAdapter?.data == null || !::googleMap.isInitialized) {
            return
        }

        googleMap.clear()
        clusterManager?.clearItems()

        var ground: Ground? = null
        for (i in 0 until groundAdapter?.data!!.size) {
            ground = groundAdapter?.data!![i]
            val groundClusterItem = GroundClusterItem(ground.latitude, ground.longitude, ground.groundName, "${ground.distance} km", i, ground)
            clusterManager?.addItem(groundClusterItem)
        }
        // The camera centres on the last ground added. When the data is empty, ground stays null,
        // so only the zoom to 10 runs.
        moveMapCamera(ground?.latitude, ground?.longitude, true)
    }

    /**
     * The move happens only when both coordinates are known. Re-clustering always runs so added or
     * removed items appear on the map.
     */
    private fun moveMapCamera(latitude: Double?, longitude: Double?, isFull: Boolean) {
        if (latitude != null && longitude != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(latitude, longitude)))
        }
        if (isFull) {
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(10.0f))
        }
        clusterManager?.cluster()
    }

    /**
     * Loads nearby grounds one page at a time by calling itself with the next page cursor. A null
     * nextPage marks the first call, which resets allGrounds. searchType is passed through
     * unchanged.
     */
    private fun fetchNearbyGrounds(latitude: Double, longitude: Double, nextPage: Long?, nextPageDate: Long?, searchType: Long?) {

        val request = NorviRex.apiClient.getGroundListByCityLocation(
            AppUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, cityId, latitude, longitude,
            nextPage, nextPageDate, null, 5000
        )
        ApiClient.enqueue("get_near_by_matches", request, object : ApiCallback() {
            override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
                if (error != null) {
                    Logger.d("get_near_by_matches $error")
                    // On an API error, the message is shown and the current list is kept.
                    showBottomMessage(this@CityGroundSearchActivityKt, error.message)
                    return
                }
                try {
                    Logger.d("get_near_by_matches  ${response!!.getJsonArray()}")

                    if (nextPage == null) {
                        allGrounds = ArrayList()
                    }

                    try {
                        val jsonArrayResults = response.getJsonArray()
                        // add new items to cached array
                        if (jsonArrayResults != null && jsonArrayResults.length() > 0) {
                            for (i in 0 until jsonArrayResults.length()) {
                                val ground = Ground(jsonArrayResults.getJSONObject(i))
                                // Only grounds whose isActive equals 1 are kept, and the rest of
                                // the page is dropped.
                                if (ground.isActive == 1) {
                                    allGrounds.add(ground)
                                }
                            }
                        }
                    } catch (jsonException: JSONException) {
                        jsonException.printStackTrace()
                    }

                    // Later pages append to allGrounds. Only after the last page are the selection
                    // marks, the adapter and the tabs updated.
                    if (response.hasPage() && response.getPage().hasNextPage()) {
                        fetchNearbyGrounds(latitude, longitude, response.getPage().getNextPage(), response.getPage().getDatetime(), searchType)
                    } else {
                        if (allGrounds.isNotEmpty()) {
                            if (selectedGrounds.size > 0) {
                                binding.selectedGroundsContainer.visibility = View.VISIBLE
                                updateSelectedGroundsText()
                                // Marks grounds again by pkGroundId because the reload built new
                                // Ground objects without isSelected.
                                for (i in 0 until allGrounds.size) {
                                    for (j in 0 until selectedGrounds.size) {
                                        if (allGrounds[i].pkGroundId == selectedGrounds[j].pkGroundId) {
                                            allGrounds[i].isSelected = true
                                        }
                                    }
                                }
                            }
                            groundAdapter = SearchGroundAdapter(this@CityGroundSearchActivityKt, R.layout.raw_city_search, allGrounds, isTournamentMatch)
                            binding.resultsList.adapter = groundAdapter
                            // Setting the same text fires afterTextChanged, which filters the new
                            // adapter with the current query. The cursor then moves to the end.
                            if (!binding.searchInput.text.isNullOrEmpty()) {
                                binding.searchInput.setText(binding.searchInput.text)
                                binding.searchInput.setSelection(binding.searchInput.text?.length ?: 0)
                            }
                        }
                        // Restores whichever tab the user had shown before the reload.
                        binding.searchTab.visibility = if (isNearbyTabSelected) View.GONE else View.VISIBLE
                        binding.nearbyTab.visibility = if (isNearbyTabSelected) View.VISIBLE else View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * The progress dialog is dismissed in the callback whether the request succeeds or fails.
     */
    private fun fetchTournamentGrounds() {
        val progressDialog = AppUtils.showProgressDialog(this, true)
        val request = NorviRex.apiClient.getTournamentGroundData(
            AppUtils.getAccessToken(this), NorviRex.getInstance().accessToken2, tournamentId, cityId
        )
        ApiClient.enqueue("getTournamentGroundData", request, TournamentGroundCallback(progressDialog, this))
    }

    /**
     * Holds the activity and its dialog for the response. An error falls back to the full ground
     * search. An empty array leaves the views that loadIntentData set up.
     */
    private class TournamentGroundCallback(private val progressDialog: Dialog, val activity: CityGroundSearchActivityKt) : ApiCallback() {
        override fun onResponse(error: ErrorResponse?, response: BaseResponse?) {
            AppUtils.dismissProgress(progressDialog)
            if (error != null) {
                Logger.d("getTournamentGroundData $error")
                activity.switchToGroundMode()
                return
            }

            try {
                Logger.d("getTournamentGroundData  ${response!!.getJsonArray()}")
                // Every ground in the response is added, with no isActive check, unlike the nearby
                // fetch.
                activity.binding.tournamentLayout.transitionName = "searchGround"
                activity.tournamentGrounds = ArrayList()
                val jsonArrayResults = response.getJsonArray()
                // add new items to cached array
                if (jsonArrayResults != null && jsonArrayResults.length() > 0) {
                    for (i in 0 until jsonArrayResults.length()) {
                        val ground = Ground(jsonArrayResults.getJSONObject(i))
                        activity.tournamentGrounds.add(ground)
                    }
                    // A non-empty list is shown with the raw_ground_list layout and the names
                    // strip hidden. The button gets the add_ground label, so a press opens the
                    // full search.
                    if (activity.tournamentGrounds.isNotEmpty()) {
                        activity.title = activity.getString(R.string.title_select_ground)
                        activity.binding.resultsList.visibility = View.VISIBLE
                        activity.groundAdapter = SearchGroundAdapter(
                            activity, R.layout.raw_ground_list, activity.tournamentGrounds, activity.isTournamentMatch
                        )
                        activity.binding.resultsList.adapter = activity.groundAdapter
                        activity.binding.selectedGroundsContainer.visibility = View.VISIBLE
                        activity.binding.selectedGroundsText.visibility = View.GONE
                        activity.binding.tournamentLayout.visibility = View.VISIBLE
                        activity.binding.addGroundsButton.text = activity.getString(R.string.add_ground)
                    }
                }
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handles a tap on the row at position in the adapter's current data, from the list or a map
     * info window.
     */
    private fun onGroundItemClick(position: Int) {
        if (isTournamentMatch) {
            // In tournament mode a tap toggles the row. Deselecting removes it from
            // selectedGrounds by id, or by name, and clears its flag.
            val isSelected = groundAdapter?.data?.get(position)?.isSelected!!
            if (isSelected) {
                removeSelectedGround(
                    groundAdapter?.data?.get(position)!!.pkGroundId, groundAdapter?.data?.get(position)!!.groundName
                )
                groundAdapter?.data?.get(position)?.isSelected = false
                groundAdapter?.notifyItemChanged(position)
            } else {
                // Only adds the ground when the list does not already contain it by Ground
                // equality.
                if (!selectedGrounds.contains(groundAdapter?.data?.get(position)!!))
                    selectedGrounds.add(groundAdapter?.data?.get(position)!!)
                groundAdapter?.notifyItemChanged(position)
                groundAdapter?.data?.get(position)?.isSelected = true
            }
            // The strip is hidden once the last selection is removed.
            if (selectedGrounds.size > 0) {
                binding.selectedGroundsContainer.visibility = View.VISIBLE
                updateSelectedGroundsText()
            } else {
                binding.selectedGroundsContainer.visibility = View.GONE
            }

        } else {
            // Outside tournament mode, the tapped ground is put into the activity's own intent as
            // "extra_ground_id" and that intent is passed to setResult.
            val ground = groundAdapter?.data?.get(position)
            binding.searchInput.setText(ground?.groundName)
            intent.putExtra("extra_ground_id", ground)
            setResult(Activity.RESULT_OK, intent)
            supportFinishAfterTransition()
        }
    }
}
