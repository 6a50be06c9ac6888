/*
 * Passes an OkHttp result to a suspended coroutine: a response resumes it with body text, status
 * code and success flag, and a failure resumes it with the IOException.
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

internal class GetCheckoutControlsCalculationCallback(
    private val continuation: CancellableContinuation<ResponseHolder>,
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // The whole body is read into a string here; a missing body gives null.
        val holder = ResponseHolder(
            response.body?.string(),
            response.code,
            response.isSuccessful,
        )

        continuation.resume(holder)
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
