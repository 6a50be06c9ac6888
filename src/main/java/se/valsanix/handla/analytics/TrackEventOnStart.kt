/*
 * Keeps a lifecycle observer on the current owner while in composition and removes it on dispose.
 */
package se.valsanix.handla.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Logs an analytics event each time the screen holding this composable starts (comes into view). */
@Composable
fun TrackEventOnStart(logEvent: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer reads the latest lambda through this state, so a new logEvent does not
    // re-register it.
    val currentLogEvent = rememberUpdatedState(logEvent)
    // A new owner swaps observers. A new observer gets ON_START at once if the owner has already
    // started.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) currentLogEvent.value()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
