// Stand-in for com.google.maps.android.compose.MapProperties (maps-compose, not served): the map property the code sets.
package com.google.maps.android.compose

data class MapProperties(
    val isMyLocationEnabled: Boolean = false,
)
