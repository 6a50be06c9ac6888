package se.valsanix.mss.debug

import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.init.MSS_DEBUG

/**
 * Returns `true` if debug is enabled and the failure mode is activated for this particular
 * call, otherwise `false`.
 *
 * The act of querying also has the side effect of **de-activating the failure mode**
 * and simulating a slow network.
 */
fun shouldSimulateFailure(
    configurationProvider: ConfigurationProvider,
    configuration: Configuration<Boolean>
): Boolean {
    if (!MSS_DEBUG) {
        return false
    }

    val failureMode = configurationProvider.getBlocking(configuration)

    // Clearing the flag before returning makes each failure one-shot, so the next query returns
    // false.
    return if (failureMode) {
        configurationProvider.setBlocking(configuration, false)

        // The 500 ms delay applies only when slow network is not enabled.
        debugSimulateSlowNetwork(configurationProvider, delayIfNotActivated = 500)

        true
    } else {
        false
    }
}

fun shouldSimulateFailure(
    configurationProvider: ConfigurationProvider,
    vararg configurations: Configuration<Boolean>
): Boolean {
    // any stops at the first active flag, so only flags up to that point are queried and reset.
    // Later active flags stay set for the next call.
    return configurations.any { shouldSimulateFailure(configurationProvider, it) }
}
