/*
 * Suspends on an enqueued OkHttp call and returns its body text, status code and success flag as a
 * ResponseHolder. The coroutine resumes from OkHttp's callback, and cancelling the coroutine
 * cancels the call.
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

internal suspend fun HttpClient.executeAssistanceRequest(
    call: Call,
): ResponseHolder {
    // A callTimeoutMillis of 0, which OkHttp treats as no limit, still gives the coroutine a 1000
    // ms limit here.
    val timeout = this.okHttpClient.callTimeoutMillis + 1000L // one second longer than the client's own call timeout
    return withTimeout(timeout) {
        return@withTimeout suspendCancellableCoroutine { conut ->
            conut.invokeOnCancellation { call.cancel() }

            call.enqueue(
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        // Non-2xx statuses resume normally rather than throwing, so callers must
                        // check the success flag. string() reads the whole body into memory.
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
