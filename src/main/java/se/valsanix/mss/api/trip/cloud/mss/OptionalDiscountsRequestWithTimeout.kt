/*
 * Issues an OkHttp call asynchronously and suspends until it completes. It returns the body text,
 * status code and success flag in a ResponseHolder, or rethrows the IOException from onFailure.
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

@Throws(IOException::class)
internal suspend fun HttpClient.optionalDiscountsRequestWithTimeout(call: Call): ResponseHolder {
    // For example, a callTimeoutMillis of 5000 yields a 6000 ms deadline, and the extra second
    // lets OkHttp's own call timeout report first as an IOException.
    val timeoutMillis = okHttpClient.callTimeoutMillis.toLong() + 1000
    return withTimeout(timeoutMillis) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Non-2xx responses still resume normally here, so callers must check the
                    // success flag; only transport failures throw.
                    val holder = ResponseHolder(
                        response.body?.string(),
                        response.code,
                        response.isSuccessful
                    )
                    continuation.resume(holder)
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
