/*
 * Builds a cold flow that emits Unit after initialDelay, then after every period, until the
 * collector cancels.
 */
package se.valsanix.mss.coroutine

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

internal fun tickerFlow(
    period: Duration, initialDelay: Duration = Duration.ZERO
) = flow {
    delay(initialDelay)
    emit(Unit)
    while (true) {
        // Each wait starts only after emit returns, so slow collectors stretch the interval
        // between ticks.
        delay(period)
        emit(Unit)
    }
}
