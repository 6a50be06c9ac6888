/*
 * Fetches optional discounts by running a prebuilt OkHttp call and suspending until it answers.
 * Non-2xx responses are returned with isSuccessful false, and IOExceptions are rethrown to the
 * caller.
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

internal class OptionalDiscountsRequest(
    private val client: HttpClient,
    private val call: Call
) {

    /**
     * Intentionally propagating OkHttp failures as exceptions.
     */
    suspend fun execute(): ResponseHolder {
        // This is one second beyond OkHttp's own call timeout, so 10000 ms waits at most 11000 ms
        // before a TimeoutCancellationException.
        val totalTimeout = client.okHttpClient.callTimeoutMillis + 1000L
        return withTimeout(totalTimeout){
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback{
                    override fun onResponse(call: Call, response: Response) {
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
