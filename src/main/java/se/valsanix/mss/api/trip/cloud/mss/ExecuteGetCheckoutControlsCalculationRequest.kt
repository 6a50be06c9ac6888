/*
 * Executes a checkout-controls calculation call through OkHttp's async queue and bridges its
 * callback into a suspend function. The result is a ResponseHolder of body text, status code and
 * success flag, and transport failures are rethrown.
 */
package se.valsanix.mss.api.trip.cloud.mss

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Times out one second after OkHttp's own call timeout.
internal suspend fun HttpClient.executeGetCheckoutControlsCalculationRequest(call: Call) : ResponseHolder = withTimeout(timeMillis = okHttpClient.callTimeoutMillis + 1000L) {
    // With a callTimeoutMillis of 10000, the coroutine gives up at 11000 ms, so OkHttp's own
    // timeout normally fails the call first and reaches onFailure.
    return@withTimeout suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            call.cancel()
        }
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                continuation.resume(value = ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
            }
            override fun onFailure(call: Call, e: IOException) {
                // A late resume after the coroutine has already been cancelled is ignored by
                // kotlinx.
                continuation.resumeWithException(exception = e)
            }
        })
    } 
}
