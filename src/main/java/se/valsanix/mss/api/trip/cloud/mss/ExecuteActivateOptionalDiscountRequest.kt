/*
 * Turns an OkHttp call into a suspending request. The call is enqueued, and its callback resumes
 * the coroutine with the body text, status code and success flag, or with the IOException.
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

suspend fun HttpClient.executeActivateOptionalDiscountRequest(call: Call): ResponseHolder {
    // The limit is the client's call timeout plus one second, so OkHttp's own timeout normally
    // ends the call first.
    return withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
        suspendCancellableCoroutine { co ->
            co.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // Non-success status codes still resume normally, and a null body gives null
                    // text.
                    co.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
                }

                override fun onFailure(call: Call, e: IOException) {
                    co.resumeWithException(e)
                }
            })
        }
    }
}
