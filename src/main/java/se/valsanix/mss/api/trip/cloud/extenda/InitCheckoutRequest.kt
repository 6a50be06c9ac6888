/*
 * Runs one prebuilt OkHttp call asynchronously and suspends until it finishes, returning the
 * status code, success flag and body text in a ResponseHolder. HTTP error codes come back as
 * results, while transport failures are thrown as the IOException. An outer timeout bounds the
 * wait, and cancelling the coroutine also cancels the call.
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

internal class InitCheckoutRequest(
    private val client: HttpClient,
    private val call: Call
) {
    /**
     * Intentionally propagating OkHttp failures as exceptions.
     */
    suspend fun execute(): ResponseHolder {
        // The limit is OkHttp's call timeout plus 1000 ms, so 30000 gives 31000 ms. A value of 0
        // (no OkHttp limit) caps the wait at 1000 ms.
        return withTimeout(client.okHttpClient.callTimeoutMillis + 1000L) {
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation { call.cancel() }
                // An OkHttp Call can be enqueued only once, so execute must run at most once per
                // instance.
                call.enqueue(
                    object : Callback {
                        override fun onResponse(call: Call, response: Response) {
                            continuation.resume(
                                ResponseHolder(
                                    body = response.body?.string(),
                                    code = response.code,
                                    isSuccessful = response.isSuccessful
                                )
                            )
                        }

                        override fun onFailure(call: Call, e: IOException) {
                            continuation.resumeWithException(e)
                        }
                    }
                )
            }
        }
    }
}
