/*
 * Converts OkHttp's callback into the coroutine's result. A received response becomes a
 * ResponseHolder, even for non-2xx codes, which carry isSuccessful false. Transport failures and
 * body-read errors resume the caller with the IOException.
 */
package se.valsanix.mss.api.trip.cloud.mss

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

internal class InitPaymentResponseCallback(
    private val continuation: CancellableContinuation<ResponseHolder>
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Reading the body can throw IOException, so the holder is built inside try.
        val body = try {
            ResponseHolder(
                body = response.body?.string(),
                code = response.code,
                isSuccessful = response.isSuccessful
            )
        } catch (e: IOException) {
            continuation.resumeWithException(e)
            // Returning here keeps resume below from running after resumeWithException.
            return
        }
        continuation.resume(body)
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
