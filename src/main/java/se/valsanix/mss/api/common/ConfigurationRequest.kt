/*
 * Suspends the caller until the enqueued call completes, and cancels the HTTP call if the
 * coroutine is cancelled first.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

/**
 * Configuration request suspending function.
 *
 * @param call okhttp3 call.
 */
suspend fun configurationRequest(call: Call) = suspendCancellableCoroutine<ResponseHolder> { continuation ->
    continuation.invokeOnCancellation(ConfigurationCancelHandler(call = call))

    // Returns at once; ConfigurationCallback resumes this coroutine later.
    call.enqueue(ConfigurationCallback(continuation))
}
