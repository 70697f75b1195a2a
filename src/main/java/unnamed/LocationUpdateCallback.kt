package unnamed

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.valdera.zero.view.Markets

/**
 * The Markets location updates: each fix becomes the buyer's position.
 */
class LocationUpdateCallback(val markets: Markets) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        val location = result.lastLocation ?: return
        markets.latitude = location.latitude
        markets.longitude = location.longitude
    }
}
