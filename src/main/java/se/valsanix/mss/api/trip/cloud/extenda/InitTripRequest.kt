/*
 * Turns an enqueued OkHttp call into a suspending request that returns the body, status code and
 * success flag as a ResponseHolder, or throws the call's IOException.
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

internal suspend fun initTripRequest(
    client: HttpClient,
    call: Call
): ResponseHolder {
    // Wait one second longer than the client's call timeout
    val callTimeoutMillis = client.okHttpClient.callTimeoutMillis.toLong() + 1000L

    // Exceeding the limit throws TimeoutCancellationException; a 30000 ms call timeout gives 31000
    // ms, and 0 gives 1000 ms.
    return withTimeout(callTimeoutMillis) {
        suspendCancellableCoroutine { continuation ->

            continuation.invokeOnCancellation {
                // Stops the HTTP exchange when the coroutine is cancelled, including by timeout.
                call.cancel()
            }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // string() reads the whole body and closes it; a null body gives null.
                    val responseHolder = ResponseHolder(
                        response.body?.string(),
                        response.code,
                        response.isSuccessful
                    )
                    continuation.resume(responseHolder)
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
