/*
 * Runs an OkHttp call as a suspending request: the call is enqueued, its callback resumes the
 * suspended coroutine with a ResponseHolder or throws the IOException, and cancelling the
 * coroutine, including by the outer timeout, cancels the call.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import java.io.IOException
import kotlin.coroutines.Continuation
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
 * With a 10000 ms call timeout the coroutine waits at most 11000 ms, then throws
 * TimeoutCancellationException.
 */
internal suspend fun HttpClient.executeDeactivateOptionalDiscountRequest(call: Call): ResponseHolder =
    // Give OkHttp's own call timeout one extra second before the coroutine times out.
    withTimeout(okHttpClient.callTimeoutMillis + 1000.toLong()) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(createDeactivateDiscountCallback(continuation))
        }
    }

private fun createDeactivateDiscountCallback(continuation: Continuation<ResponseHolder>) =
    object : Callback {
        override fun onResponse(call: Call, response: Response) {
            ResponseHolder(
                response.body?.string(),
                response.code,
                response.isSuccessful,
            )
                .apply(continuation::resume)
        }

        // Network failures, and the call being cancelled, reach the caller as this thrown
        // IOException.
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }
    }
