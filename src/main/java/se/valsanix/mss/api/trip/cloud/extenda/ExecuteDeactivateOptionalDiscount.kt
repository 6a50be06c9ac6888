/*
 * Runs one OkHttp call asynchronously and suspends until its callback delivers either a
 * ResponseHolder or an IOException. Cancelling the coroutine, or hitting the timeout, cancels the
 * call.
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

internal suspend fun HttpClient.executeDeactivateOptionalDiscount(
    call: Call,
): ResponseHolder {
    // For example, a 10000 ms client call timeout gives 11000 ms here, so OkHttp's own timeout
    // normally fires first and arrives through onFailure.
    val timeout = this.okHttpClient.callTimeoutMillis + 1000L // one second longer than the client's own call timeout
    return withTimeout(timeout) {
        return@withTimeout suspendCancellableCoroutine { conut ->
            conut.invokeOnCancellation { call.cancel() }

            call.enqueue(
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // The body is read fully as text on OkHttp's callback thread before
                        // resuming. A missing body yields null.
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
