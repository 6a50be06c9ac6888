/*
 * Suspends until an enqueued OkHttp call finishes, returning a ResponseHolder of body text, code
 * and success flag, or throwing the call's IOException.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.HttpClient
import se.valsanix.mss.network.ResponseHolder
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun HttpClient.executeAddEntityRequest(call: Call): ResponseHolder {
    // The extra 1000 ms lets OkHttp's call timeout fire before this coroutine timeout does.
    return withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
        suspendCancellableCoroutine { co ->
            co.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // The body is read fully to a string before resuming, and error codes are
                    // returned, not thrown.
                    co.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
                }

                override fun onFailure(call: Call, e: IOException) {
                    co.resumeWithException(e)
                }
            })
        }
    }
}
