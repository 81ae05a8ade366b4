// Stand-in for Google Maps (com.google.android.gms:play-services-maps, not served here): only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
