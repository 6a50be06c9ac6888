/*
 * Adds an artificial blocking delay to network work when MSS_DEBUG is on. If a provider is given
 * and slow network is enabled, it sleeps a random time between the configured min and max.
 * Otherwise it sleeps delayIfNotActivated when that value is positive.
 */
package se.valsanix.mss.debug

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG
import timber.log.Timber
import kotlin.random.Random

fun debugSimulateSlowNetwork(
    configurationProvider: ConfigurationProvider?,
    delayIfNotActivated: Long = 0,
) {
    if (!MSS_DEBUG) {
        return
    }

    if (configurationProvider != null && configurationProvider.getBlocking(Configuration.DebugSlowNetworkEnabled)) {
        // A non-positive min or max returns at once, without falling back to delayIfNotActivated.
        val minDelayMs = configurationProvider
            .getBlocking(Configuration.DebugSlowNetworkMinDelayMs)
            .takeIf { it > 0 }
            ?: return

        val maxDelayMs = configurationProvider
            .getBlocking(Configuration.DebugSlowNetworkMaxDelayMs)
            .takeIf { it > 0 }
            ?: return

        if (maxDelayMs > minDelayMs) {

            // The upper bound is exclusive: with min 200 and max 800 the sleep lasts 200 to 799
            // ms. If max is not above min, no delay happens.
            val delay = Random.nextLong(
                from = minDelayMs,
                until = maxDelayMs,
            )

            Timber.d("debugSlowNetwork: $delay ms delay")

            Thread.sleep(delay)
        }
    } else if (delayIfNotActivated > 0) {
        Thread.sleep(delayIfNotActivated)
    }
}
