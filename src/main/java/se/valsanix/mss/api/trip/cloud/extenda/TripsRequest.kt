/*
 * Executes the trips call on OkHttp's dispatcher and suspends the caller until a callback resumes
 * it. Cancellation or the outer timeout cancels the call, and only IOExceptions, not HTTP status
 * codes, become thrown errors.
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

internal class TripsRequest(
    private val client: HttpClient,
    private val call: Call
) {

    /**
     * Intentionally propagating OkHttp failures as exceptions.
     */
    suspend fun execute(): ResponseHolder {
        // The Int call timeout is widened to Long and given 1000 ms of slack, so 5000 gives 6000
        // ms.
        return withTimeout(client.okHttpClient.callTimeoutMillis.toLong() + 1000){
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback{
                    override fun onResponse(call: Call, response: Response) {
                        // The body is consumed here, so callers only get this string.
                        continuation.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                })
            }
        }
    }

}
