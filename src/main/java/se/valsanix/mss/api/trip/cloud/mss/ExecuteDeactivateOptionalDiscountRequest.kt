/*
 * Suspends the caller while an OkHttp Call runs on OkHttp's dispatcher, then returns a
 * ResponseHolder built from the response or rethrows the IOException from the callback.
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

internal suspend fun HttpClient.executeDeactivateOptionalDiscountRequest(
    call: Call,
): ResponseHolder = withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
    suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            // HTTP error codes also arrive here; only transport failures reach onFailure.
            override fun onResponse(call: Call, response: Response) {
                val responseHolder = ResponseHolder(
                    body = response.body?.string(),
                    code = response.code,
                    isSuccessful = response.isSuccessful
                )
                cont.resume(responseHolder)
            }

            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }
        })
    }
}
