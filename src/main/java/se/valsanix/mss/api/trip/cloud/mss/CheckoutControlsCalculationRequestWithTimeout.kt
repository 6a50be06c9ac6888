/*
 * Sends an OkHttp call asynchronously and suspends until it finishes. CallCanceller cancels the
 * request if the coroutine is cancelled, and ResponseCallback resumes the coroutine with the
 * result or the failure.
 */
package se.valsanix.mss.api.trip.cloud.mss

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

@Throws(IOException::class)
internal suspend fun HttpClient.checkoutControlsCalculationRequestWithTimeout(call: Call): ResponseHolder {
    // For example, a 10000 ms call timeout gives an 11000 ms coroutine deadline.
    val timeoutMillis = okHttpClient.callTimeoutMillis.toLong() + 1000
    return withTimeout(timeoutMillis) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(CallCanceller(call))
            call.enqueue(ResponseCallback(continuation))
        }
    }
}
