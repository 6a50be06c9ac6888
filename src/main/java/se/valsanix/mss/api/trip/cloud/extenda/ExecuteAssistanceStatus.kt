/*
 * Wraps an OkHttp call in a cancellable coroutine and returns a ResponseHolder built from the
 * response. Transport errors are rethrown to the caller as IOException.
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

internal suspend fun HttpClient.executeAssistanceStatus(
    call: Call,
): ResponseHolder {
    val timeout = this.okHttpClient.callTimeoutMillis + 1000L // one second longer than the client's own call timeout
    // When this limit expires, withTimeout throws TimeoutCancellationException. That cancellation
    // runs the invokeOnCancellation handler below, which cancels the still-running HTTP call.
    return withTimeout(timeout) {
        return@withTimeout suspendCancellableCoroutine { conut ->
            conut.invokeOnCancellation { call.cancel() }

            call.enqueue(
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // Any status code, including an error, is wrapped into the holder; only
                        // onFailure turns into an exception.
                        val responseBody = ResponseHolder(response.body?.string(), response.code, response.isSuccessful)
                        conut.resume(responseBody)
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        conut.resumeWithException(e)
                    }
                },
            )
        }
    }
}
