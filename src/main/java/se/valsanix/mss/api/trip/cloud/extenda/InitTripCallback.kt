/*
 * Adapts an OkHttp callback to a coroutine continuation. Any response, whatever its status,
 * resumes the continuation with a ResponseHolder, and an IOException resumes it by throwing.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

internal class InitTripCallback(private val continuation: CancellableContinuation<ResponseHolder>) :
    Callback {

    override fun onResponse(call: Call, response: Response) {
        // The whole body is read into a string here on OkHttp's callback thread, or null when
        // there is no body.
        continuation.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
