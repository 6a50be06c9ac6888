// Stand-in for the com.google.maps.android.compose.GoogleMap composable (maps-compose, not served). Nothing is
// drawn: it lays out an empty box with the modifier, composes the map content (whose map effects get no map),
// and reports the stand-in map as loaded once it is composed. As a created map does on a device, it readies
// CameraUpdateFactory first: its updates, which only a map reads, wrap the call and its arguments.
package com.google.maps.android.compose

import android.os.IBinder
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    remember { CameraUpdateFactory.zza(CameraUpdates) }
    val currentOnMapLoaded = rememberUpdatedState(onMapLoaded)
    Box(modifier) {
        content()
    }
    LaunchedEffect(Unit) { currentOnMapLoaded.value() }
}

private object CameraUpdates : ICameraUpdateFactoryDelegate {
    private fun update(vararg call: Any?): IObjectWrapper = ObjectWrapper.wrap(call.toList())
    override fun newCameraPosition(position: CameraPosition) = update("newCameraPosition", position)
    override fun newLatLng(latLng: LatLng) = update("newLatLng", latLng)
    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = update("newLatLngBounds", bounds, padding)
    override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) =
        update("newLatLngBounds", bounds, width, height, padding)
    override fun newLatLngZoom(latLng: LatLng, zoom: Float) = update("newLatLngZoom", latLng, zoom)
    override fun scrollBy(x: Float, y: Float) = update("scrollBy", x, y)
    override fun zoomBy(amount: Float) = update("zoomBy", amount)
    override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = update("zoomBy", amount, x, y)
    override fun zoomIn() = update("zoomIn")
    override fun zoomOut() = update("zoomOut")
    override fun zoomTo(zoom: Float) = update("zoomTo", zoom)
    override fun asBinder(): IBinder? = null
}
