// Stand-in for the com.google.maps.android.compose.MapEffect composable (maps-compose, not served). Its block
// runs with the map's GoogleMap; the stand-in map has none, so the block is never run.
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
@Composable
fun MapEffect(key1: Any?, block: suspend CoroutineScope.(GoogleMap) -> Unit) {
}
