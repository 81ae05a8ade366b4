// Stand-in for android-maps-utils' ClusterRenderer (its real library needs play-services-maps, not served here).
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.ClusterItem;

import java.util.List;

public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(List<T> items);
}
