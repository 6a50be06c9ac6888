/*
 * Turns OkHttp's asynchronous callbacks into a resumption of the waiting coroutine, copying the
 * status and body into a ResponseHolder.
 */
package se.valsanix.mss.api.common

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

internal class SurveyCallback(
    private val continuation: CancellableContinuation<ResponseHolder>
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // string() reads the whole body; a missing body gives null, and error status codes still
        // resume normally, with isSuccessful false.
        val r = ResponseHolder(

            body = response.body?.string(),
            code = response.code,
            isSuccessful = response.isSuccessful
        )
        continuation.resume(value = r)
    }

    override fun onFailure(call: Call, e: IOException) {
        // Network-level failures reach the caller as the thrown IOException.
        continuation.resumeWithException(exception = e)
    }
}
