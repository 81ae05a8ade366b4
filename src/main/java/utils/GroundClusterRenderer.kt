/*
 * Renders clustered grounds on a Google map with the maps clustering library. Every single-ground
 * marker gets the drawable pin passed in. Once its marker exists, the ground item is stored as the
 * marker's tag, so marker and info-window handlers can read the ground back.
 */
package utils

import android.content.Context
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.norvirex.norvirex.model.GroundClusterItem

/** Draws each ground with the given pin and tags its marker with the ground, for the info window tap. */
class GroundClusterRenderer(context: Context, map: GoogleMap, clusterManager: ClusterManager<GroundClusterItem>?, @DrawableRes private val pin: Int) :
    DefaultClusterRenderer<GroundClusterItem>(context, map, clusterManager) {
    override fun onBeforeClusterItemRendered(item: GroundClusterItem, markerOptions: MarkerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(pin))
    }

    override fun onClusterItemRendered(clusterItem: GroundClusterItem, marker: Marker) {
        // This runs for each render of the item, so the tag always holds the item currently drawn.
        marker.tag = clusterItem
    }
}
