/*
 * Resumes a waiting coroutine with a ResponseHolder built from the OkHttp response, or with the
 * IOException when the call fails.
 */
package se.valsanix.mss.api.trip.cloud.mss

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class ExecuteAssistanceRequestRequestCallback(
    private val continuation: CancellableContinuation<ResponseHolder>,
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Status codes outside the success range still resume normally, with isSuccessful set to
        // false.
        continuation.resume(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }
}
