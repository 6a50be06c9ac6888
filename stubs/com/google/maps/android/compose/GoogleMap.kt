// Stand-in for the com.google.maps.android.compose.GoogleMap composable (maps-compose, not served). Nothing is
// drawn: it lays out an empty box with the modifier, composes the map content (whose map effects get no map),
// and reports the stand-in map as loaded once it is composed.
package com.google.maps.android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    onMapLoaded: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    val currentOnMapLoaded = rememberUpdatedState(onMapLoaded)
    Box(modifier) {
        content()
    }
    LaunchedEffect(Unit) { currentOnMapLoaded.value() }
}
