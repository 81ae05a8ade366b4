package base

import com.google.android.gms.location.LocationRequest

/**
 * A location request for BaseActivity2.startLocationUpdates: how often to ask (the play-services
 * LocationRequest) and how long to wait for a first fix before giving up (0: no limit).
 */
class LocationRequestBuilder {
    var request: LocationRequest = LocationRequest()
        private set
    var timeoutMillis: Long = 0
        private set

    fun setLocationRequest(request: LocationRequest): LocationRequestBuilder {
        this.request = request
        return this
    }

    fun setTimeout(timeoutMillis: Long): LocationRequestBuilder {
        this.timeoutMillis = timeoutMillis
        return this
    }

    fun build(): LocationRequestBuilder = this
}
