package se.valsanix.handla.recipes

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

// A timeout counts as "not soft deleting"; any other error is rethrown
internal suspend fun FlowCollector<Boolean>.emitFalseOnTimeout(e: Throwable) {
    if (e is TimeoutCancellationException) {
        emit(false)
    } else {
        // Rethrowing keeps cancellation and real failures visible to the caller.
        throw e
    }
}
