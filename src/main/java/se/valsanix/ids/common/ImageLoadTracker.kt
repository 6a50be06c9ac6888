package se.valsanix.ids.common

import androidx.compose.runtime.MutableState

/**
 * What ImageGrid keeps about its image loads: whether the spinner still shows, and the listener
 * each image calls when its load ends.
 */
internal data class ImageLoadTracker(
    val showProgress: MutableState<Boolean>,
    val loadedListener: () -> Unit,
)
