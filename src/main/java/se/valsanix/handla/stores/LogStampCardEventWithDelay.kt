/*
 * Suspends five seconds, then logs the stamp card event through viewPortLogger; apply returns the
 * view model itself.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.delay
import se.valsanix.handla.stores.tracking.StampCardLogEvent

private suspend fun StoresViewModel.logStampCardEventWithDelay(stampCardLogEvent: StampCardLogEvent) =
    apply {
        delay(5000)
        viewPortLogger.logStampCardEvent(stampCardLogEvent)
    }
