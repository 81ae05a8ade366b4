// Stand-in for Google Maps (play-services-maps, not served here): a marker on the map.
package com.google.android.gms.maps.model;

/**
 * Position, title, snippet and icon stay fixed here, while a real Marker can change each.
 */
public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private final Runnable onRemove;
    private Object tag;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public BitmapDescriptor getIcon() { return icon; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void remove() { onRemove.run(); }
}
