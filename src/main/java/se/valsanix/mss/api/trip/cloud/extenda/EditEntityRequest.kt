/*
 * Wraps an OkHttp call in a suspending function: enqueueing runs the request off the calling
 * thread, its callback resumes the coroutine with a ResponseHolder or the IOException, and
 * coroutine cancellation cancels the call.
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

internal suspend fun HttpClient.executeEditEntityRequest(call: Call): ResponseHolder =
    // Give OkHttp's own call timeout one extra second before the coroutine times out.
    withTimeout(okHttpClient.callTimeoutMillis + 1000.toLong()) {
        // The cancellation handler is registered before the call is enqueued, so the request is
        // already tied to the coroutine once it starts.
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // Error statuses such as 404 resume normally with isSuccessful false; only
                        // IOExceptions are thrown.
                        ResponseHolder(
                            response.body?.string(),
                            response.code,
                            response.isSuccessful,
                        ).apply(continuation::resume)
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }
                },
            )
        }
    }
