/*
 * Sends a prepared OkHttp Call without blocking a thread, then resumes the caller with either a
 * ResponseHolder of the response's body, code and success flag or the failure.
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

internal suspend fun HttpClient.executeAssistanceStatusRequest(
    call: Call,
): ResponseHolder = withTimeout(okHttpClient.callTimeoutMillis.toLong() + 1000) {
    suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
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
