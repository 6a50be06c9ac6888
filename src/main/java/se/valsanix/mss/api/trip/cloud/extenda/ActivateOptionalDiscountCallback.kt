/*
 * Turns OkHttp's callback into the result of the waiting coroutine: a response resumes it with a
 * ResponseHolder, and an IOException resumes it by throwing.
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

internal class ActivateOptionalDiscountCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(
        call: Call,
        response: Response,
    ) {
        // An error status such as 404 still resumes normally, with isSuccessful false; the body is
        // read fully into a string here, or stays null.
        continuation.resume(
            ResponseHolder(
                body = response.body?.string(),
                code = response.code,
                isSuccessful = response.isSuccessful,
            ),
        )
    }

    override fun onFailure(
        call: Call,
        e: IOException,
    ) {
        // The coroutine rethrows e at its suspension point.
        continuation.resumeWithException(e)
    }
}
