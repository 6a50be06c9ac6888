/*
 * Completes a suspended urgent message active request from OkHttp: every response, whatever its
 * status code, resumes normally with a ResponseHolder, and a failure resumes with the IOException.
 */
package se.valsanix.mss.api.common

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

/**
 * UrgentMessageActive request callback.
 *
 * @param continuation UrgentMessageActive request continuation.
 */
class UrgentMessageActiveCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // The whole body is read into a string here, on OkHttp's callback thread.
        continuation.resumeWith(
            Result.success(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
        )
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }
}
