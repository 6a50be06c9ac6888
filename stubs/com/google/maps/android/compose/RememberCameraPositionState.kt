// Stand-in for com.google.maps.android.compose.rememberCameraPositionState (maps-compose, not served).
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Kept only by remember, unlike maps-compose's rememberSaveable.
 */
@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }
