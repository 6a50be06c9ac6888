/*
 * Awaits an OkHttp call inside a coroutine, cancelling the call if the coroutine is cancelled. On
 * completion it returns the body text, code and success flag, or rethrows the IOException.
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

suspend fun HttpClient.executeConfirmPaymentRequest(call: Call): ResponseHolder {
    // Adds one second to the client's call timeout, so OkHttp's own timeout normally expires
    // first.
    return withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
        suspendCancellableCoroutine { co ->
            co.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Only transport failures throw. HTTP error codes come back inside the holder,
                    // and a missing body gives null.
                    co.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
                }

                override fun onFailure(call: Call, e: IOException) {
                    co.resumeWithException(e)
                }
            })
        }
    }
}
