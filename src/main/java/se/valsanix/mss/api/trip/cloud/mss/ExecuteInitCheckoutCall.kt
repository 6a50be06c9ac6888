/*
 * Suspends until an enqueued OkHttp call finishes. A completed exchange is packed into a
 * ResponseHolder, and a transport failure is rethrown as its IOException. The wait is capped at
 * the client's call timeout plus one second, so the coroutine gives up shortly after OkHttp itself
 * would.
 */
package se.valsanix.mss.api.trip.cloud.mss

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder

internal suspend fun executeInitCheckoutCall(
    httpClient: HttpClient,
    call: Call
): ResponseHolder {
    // One second beyond the client's own call timeout
    return withTimeout(httpClient.okHttpClient.callTimeoutMillis.toLong() + 1000L) {
        // Cancellation runs call.cancel(), which stops the network request when the timeout fires
        // or the caller is cancelled.
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // The whole body is read into a string on OkHttp's callback thread, and a
                    // response without a body gives a null body.
                    val input = ResponseHolder(
                        body = response.body?.string(),
                        code = response.code,
                        isSuccessful = response.isSuccessful
                    )
                    continuation.resume(input)
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
