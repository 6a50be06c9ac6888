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
 * Executes the purchase receipts request and returns a raw [ResponseHolder].
 *
 * The timeout is one second longer than the client's call timeout, and the call is
 * cancelled when the coroutine is cancelled.
 */
internal suspend fun executePurchaseReceiptsRequest(
    client: HttpClient,
    call: Call
): ResponseHolder {
    // The extra second lets OkHttp's own call timeout fail first as an IOException. A call timeout
    // of 0 means none in OkHttp, so the wait is capped at 1000 ms.
    val timeout = client.okHttpClient.callTimeoutMillis.toLong() + 1000

    return withTimeout(timeout) {
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { call.cancel() }

            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    val responseBody = response.body

                    val holder = ResponseHolder(
                        responseBody?.string(),
                        response.code,
                        response.isSuccessful
                    )

                    // Error status codes still resume normally, so callers must check isSuccessful
                    // on the holder.
                    continuation.resume(holder)
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
