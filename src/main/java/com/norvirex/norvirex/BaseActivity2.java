/*
 * Adds a location request with a timeout to an AppCompat activity, built on the platform
 * LocationManager, plus shortcuts to AppUtils for the no-internet view and opening links.
 * startLocationUpdates either parks the request and asks for permission, with
 * onRequestPermissionsResult resuming it, or registers a listener on the chosen provider and posts
 * a runnable that cancels it after the timeout. The listener, the timeout and the parked request
 * are shared state; stopLocationUpdates clears the first two before each new registration and in
 * onDestroy.
 */
package com.norvirex.norvirex;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;

import base.LocationRequestBuilder;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppUtils;

/** A base screen of the app: an AppCompat activity. */
public class BaseActivity2 extends AppCompatActivity {
    /** See AppUtils.showNoInternetView. */
    public void showNoInternetView(int noInternetLayoutId, int mainLayoutId, View.OnClickListener retry) {
        AppUtils.showNoInternetView(this, noInternetLayoutId, mainLayoutId, retry);
    }

    public void openUrl(String url) {
        AppUtils.openUrl(this, url);
    }

    /**
     * Lets onRequestPermissionsResult tell answers to this class's own prompt apart from other
     * permission requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 7301;
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Runs on the main looper, the same one the updates are delivered on, so the timeout and a fix
     * never run at the same time.
     */
    private final Handler locationHandler = new Handler(Looper.getMainLooper());
    private LocationRequestBuilder pendingLocationRequest;
    private LocationListener locationListener;
    private Runnable locationTimeout;

    /**
     * Asks for the device's location as the request says: from GPS for high accuracy, else from the
     * network. Asks for the permission first when needed. The answer comes to onLocationFound, or
     * to onLocationUnavailable (no provider) or onLocationTimeout (no fix in time).
     */
    public void startLocationUpdates(LocationRequestBuilder request) {
        onLocationRequestStarted();
        // Asks only when neither fine nor coarse location is granted; either one alone lets the
        // request go on.
        if (ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, LOCATION_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            // Kept so the request can be restarted after the prompt; onLocationRequestStarted then
            // fires again on that second call.
            pendingLocationRequest = request;
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
            return;
        }
        // Drops any earlier listener and timeout so only one request is live at a time.
        stopLocationUpdates();
        LocationRequest settings = request.getRequest();
        // PRIORITY_HIGH_ACCURACY selects GPS, and any other priority selects the network provider.
        String provider = settings.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(provider)) {
            onLocationUnavailable();
            return;
        }
        locationListener = location -> {
            // The first fix cancels the timeout, but the listener stays registered, so later fixes
            // keep calling onLocationFound until stopLocationUpdates.
            locationHandler.removeCallbacks(locationTimeout);
            onLocationFound(location);
        };
        // A minimum distance of 0 means updates are paced only by the request's interval.
        manager.requestLocationUpdates(provider, settings.getInterval(), 0f, locationListener, Looper.getMainLooper());
        // A timeout of 0 or less waits for a fix without limit.
        if (request.getTimeoutMillis() > 0) {
            locationTimeout = () -> {
                stopLocationUpdates();
                onLocationTimeout();
            };
            locationHandler.postDelayed(locationTimeout, request.getTimeoutMillis());
        }
    }

    public void stopLocationUpdates() {
        if (locationTimeout != null) locationHandler.removeCallbacks(locationTimeout);
        if (locationListener != null) ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
        locationListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST || pendingLocationRequest == null) return;
        LocationRequestBuilder request = pendingLocationRequest;
        pendingLocationRequest = null;
        // An empty result means the prompt was interrupted. Granting either permission restarts
        // the request from the top.
        if (grantResults.length == 0) onPermissionRequestCancelled();
        else if (grantResults[0] == PackageManager.PERMISSION_GRANTED || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) startLocationUpdates(request);
        else onLocationPermissionDenied();
    }

    @Override
    protected void onDestroy() {
        stopLocationUpdates();
        super.onDestroy();
    }

    // The answers of a location request. Screens override the names they use; the first of each
    // pair hands on to the second.
    public void onLocationRequestStarted() {
    }

    public void onLocationFound(Location location) {
        onLocationReceived(location);
    }

    public void onLocationReceived(Location location) {
    }

    public void onLocationUnavailable() {
        onLocationNotFound();
    }

    public void onLocationTimeout() {
        onLocationNotFound();
    }

    public void onLocationNotFound() {
    }

    public void onLocationPermissionDenied() {
        onPermissionDenied();
    }

    public void onPermissionDenied() {
    }

    public void onPermissionRequestCancelled() {
    }

    public void onLocationSettingsDenied() {
        onLocationSettingsCancelled();
    }

    public void onLocationSettingsCancelled() {
    }

    public void onLocationCancelled() {
    }
}
