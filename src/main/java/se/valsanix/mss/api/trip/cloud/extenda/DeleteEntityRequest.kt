/*
 * Sends an OkHttp call and suspends until it finishes, returning the body text, status code and
 * success flag or throwing the call's IOException; an inline callback resumes the coroutine, and
 * cancelling the coroutine cancels the call.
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

internal suspend fun HttpClient.executeDeleteEntityRequest(call: Call): ResponseHolder =
    // Give OkHttp's own call timeout one extra second before the coroutine times out.
    withTimeout(okHttpClient.callTimeoutMillis + 1000.toLong()) {
        // A timeout or a caller's cancellation reaches the HTTP call through the handler
        // registered here.
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }

            call.enqueue(
                object : Callback {

                    override fun onResponse(call: Call, response: Response) {
                        // A null body becomes null text, and non-2xx codes still resume normally
                        // with isSuccessful false.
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
