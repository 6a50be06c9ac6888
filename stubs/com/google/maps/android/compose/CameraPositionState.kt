// Stand-in for com.google.maps.android.compose.CameraPositionState (maps-compose, not served). No map is drawn:
// the position keeps what the code sets; a camera update (opaque without a map) is kept as the last one asked
// for, and the camera never moves.
package com.google.maps.android.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionState(
    position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f),
) {
    var position: CameraPosition by mutableStateOf(position)

    /** True while the camera moves; without a map it never does. */
    var isMoving: Boolean by mutableStateOf(false)
        private set

    /** The last update passed to move or animate. */
    var lastCameraUpdate: CameraUpdate? = null
        private set

    fun move(update: CameraUpdate) {
        lastCameraUpdate = update
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = Int.MAX_VALUE) {
        lastCameraUpdate = update
    }
}
