/*
 * Turns OkHttp's callback-based enqueue into a suspending call, packing body text, status code and
 * success flag into a ResponseHolder, rethrowing transport failures, and cancelling the call on
 * coroutine cancellation.
 */
package se.valsanix.mss.api.common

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

/**
 * Executes the stores-by-position request and returns a raw [ResponseHolder].
 */
internal suspend fun executeStoresByPositionRequest(
    client: HttpClient,
    call: Call
): ResponseHolder {
    // A 10000 ms call timeout gives 11000 ms here, so OkHttp's own timeout fires first; a call
    // timeout of 0 still gives 1000 ms.
    val timeout = client.okHttpClient.callTimeoutMillis.toLong() + 1000

    // Running past this limit cancels the coroutine, which reaches call.cancel() through
    // invokeOnCancellation.
    return withTimeout(timeout) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // A null body produces null text.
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
