/*
 * Wraps a Ground as a marker item for the Maps utility clustering library. Position, title and
 * snippet satisfy ClusterItem, while itemPosition and the Ground itself let a tapped marker be
 * traced back to its list row and its data.
 */
package com.norvirex.norvirex.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/** A ground as a map marker; itemPosition is its row in the list it was drawn from. */
public class GroundClusterItem implements ClusterItem {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final int itemPosition;
    private final Ground ground;

    public GroundClusterItem(double lat, double lng, String title, String snippet, int itemPosition, Ground ground) {
        // The coordinates are passed in separately rather than read from the Ground, so the
        // marker's place is whatever the caller supplied, and the LatLng is built once here.
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.itemPosition = itemPosition;
        this.ground = ground;
    }

    @Override
    public LatLng getPosition() { return position; }

    @Override
    public String getTitle() { return title; }

    @Override
    public String getSnippet() { return snippet; }

    public int getItemPosition() { return itemPosition; }

    public Ground getGround() { return ground; }
}
