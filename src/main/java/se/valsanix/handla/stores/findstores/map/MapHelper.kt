/*
 * Moves the store map camera to fit a list of stores and sets up marker clustering on a Google
 * map. updateCameraPosition puts every store coordinate into one bounds box and lets
 * getCameraUpdate choose a view. The choices are a close zoom on a lone store, a location-based
 * view, or a view that fits the bounds. It then animates the camera there and reports the
 * resulting position. initClusterManager attaches the custom renderer, makes the cluster manager
 * recluster when the camera goes idle, and routes map taps to the two callbacks.
 */
package se.valsanix.handla.stores.findstores.map

import android.content.Context
import android.content.res.Configuration
import android.location.Location

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState

import se.valsanix.handla.stores.models.DB

/**
 * Helper for moving the store map camera.
 */
object MapHelper {

    /**
     * Updates the camera position based on the size of the store list in input
     * @param defaultZoom Specifies whether the map should zoom in on the user's location
     */
    suspend fun updateCameraPosition(
        density: Density,
        defaultZoom: Boolean,
        configuration: Configuration,
        stores: List<StoreClusterItem>,
        location: Location?,
        lastCameraPosition: CameraPosition?,
        cameraPositionState: CameraPositionState,
        camPosCallback: (CameraPosition) -> Unit
    ) {
        // The bounds cover every store, so the fit-to-bounds view shows all of them.
        val boundsBuilder = LatLngBounds.Builder()
        stores.forEach {
            boundsBuilder.include(LatLng(it.store.latitude, it.store.longitude))
        }
        val cameraUpdate = getCameraUpdate(
            markers = stores.size,
            density = density,
            bounds = boundsBuilder.build(),
            defaultZoom = defaultZoom,
            configuration = configuration,
            location = location,
            lastCameraPosition = lastCameraPosition
        )
        // animate suspends until the animation completes, so the callback on the next line
        // receives the final camera position, not the starting one.
        cameraPositionState.animate(cameraUpdate, ANIMATION_DURATION)
        camPosCallback(cameraPositionState.position)
    }
}

private const val DEFAULT_ZOOM = 4.9f
const val LATITUDE = 62.3875
const val LONGITUDE = 16.325556
private const val ANIMATION_DURATION = 1000 //ms
const val FIX_ZOOM = 11f
private const val FIX_ZOOM_SINGLE = 15.5F

/**
 * The single-marker check comes first, so one store always gets the fixed close zoom on the bounds
 * centre, which is that store, even when defaultZoom is set.
 */
@Suppress("LongParameterList")
private fun getCameraUpdate(
    markers: Int,
    density: Density,
    bounds: LatLngBounds,
    defaultZoom: Boolean,
    configuration: Configuration,
    location: Location?,
    lastCameraPosition: CameraPosition?
) = if (markers == 1) {
    CameraUpdateFactory.newLatLngZoom(bounds.center, FIX_ZOOM_SINGLE)
} else if (defaultZoom) {
    getLocationBasedUpdate(location, lastCameraPosition)
} else {
    getBoundsBasedUpdate(density, configuration, bounds)
}

private fun getBoundsBasedUpdate(
    density: Density,
    configuration: Configuration,
    bounds: LatLngBounds
): CameraUpdate {
    // Example: screenHeightDp 800 at density 2.5 gives 2000 px, used as both width and height,
    // with 600 px of padding.
    val screenHeightPx = with(density) {
        Dp(configuration.screenHeightDp.toFloat()).toPx()
    }.toInt()
    return CameraUpdateFactory.newLatLngBounds(
        bounds, screenHeightPx, screenHeightPx, (screenHeightPx * .3).toInt()
    )
}

/**
 * Falls back in order: the user location at zoom 11, then the last camera position, then the fixed
 * LATITUDE/LONGITUDE at zoom 4.9.
 */
fun getLocationBasedUpdate(location: Location?, lastCameraPosition: CameraPosition?) = location?.let {
    CameraUpdateFactory.newLatLngZoom(
        LatLng(location.latitude, location.longitude), FIX_ZOOM
    )
} ?: lastCameraPosition?.let {
    CameraUpdateFactory.newCameraPosition(
        lastCameraPosition
    )
} ?: CameraUpdateFactory.newLatLngZoom(LatLng(LATITUDE, LONGITUDE), DEFAULT_ZOOM)

fun initClusterManager(
    context: Context,
    map: GoogleMap,
    onMapClicked: () -> Unit,
    storeClickCallback: (DB.Store?) -> Unit,
): ClusterManager<StoreClusterItem> {
    val clusterManager = ClusterManager<StoreClusterItem>(context, map).apply {
        renderer = StoreRenderer(context, map, this)
    }
    // The cluster manager is the idle listener, so clusters are recomputed each time a camera move
    // ends.
    map.setOnCameraIdleListener(clusterManager)
    // A tap on the map reports the click, then passes null as the store to the store callback.
    map.setOnMapClickListener {
        onMapClicked.invoke()
        storeClickCallback(null)
    }
    return clusterManager
}
