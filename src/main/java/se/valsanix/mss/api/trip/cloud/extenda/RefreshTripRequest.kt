/*
 * Runs an OkHttp call asynchronously and suspends until its callback fires, returning a
 * ResponseHolder with body text, status code and success flag, or rethrowing the IOException.
 */
package se.valsanix.mss.api.trip.cloud.extenda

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

internal suspend fun refreshTripRequest(
    client: HttpClient,
    call: Call
): ResponseHolder {
    // We wait a little longer than call.timeout()
    val callTimeoutMillis = client.okHttpClient.callTimeoutMillis.toLong() + 1000L

    // So OkHttp's own timeout normally fires first: a 10000 ms call timeout gives an 11000 ms
    // coroutine limit.
    return withTimeout(callTimeoutMillis) {
        suspendCancellableCoroutine { continuation ->

            // cancel call if coroutine is cancelled
            continuation.invokeOnCancellation {
                // OkHttp then reports the cancelled call through onFailure, whose resume the
                // cancelled continuation ignores.
                call.cancel()
            }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Resume coroutine with response holder
                    val responseHolder = ResponseHolder(
                        response.body?.string(),
                        response.code,
                        response.isSuccessful
                    )
                    continuation.resume(responseHolder)
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Network errors and OkHttp's own call timeout surface here and are rethrown
                    // to the caller.
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
