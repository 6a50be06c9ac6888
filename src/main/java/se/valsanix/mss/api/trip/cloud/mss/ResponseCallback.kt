/*
 * Bridges OkHttp's callback interface to a suspended coroutine, resuming it with either a
 * ResponseHolder or the failure.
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

internal class ResponseCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Reads the body fully here; a 4xx or 5xx response still resumes normally, with
        // isSuccessful set to false.
        continuation.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
