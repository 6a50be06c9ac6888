/*
 * Moves a map camera to one point at a fixed zoom, then reports where the camera ended up.
 */
package se.valsanix.handla.stores.findstores

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

@Suppress("MagicNumber")
internal suspend fun zoomToStore(
    lat: Double,
    lon: Double,
    cameraPositionState: CameraPositionState,
    camPosCallback: (CameraPosition) -> Unit,
) {
    // Animate the camera to the given coordinates
    cameraPositionState.animate(
        CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), 11f),
        300,
    )
    // Read only after animate returns, so the callback gets the final position at zoom 11 rather
    // than the start of the animation.
    camPosCallback(cameraPositionState.position)
}
