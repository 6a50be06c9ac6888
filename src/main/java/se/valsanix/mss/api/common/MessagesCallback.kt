/*
 * Adapts an OkHttp callback to a coroutine continuation for message requests, wrapping the body
 * text, status code and success flag into a ResponseHolder.
 */
package se.valsanix.mss.api.common

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

/**
 * Messages request callback.
 *
 * @param continuation Messages request continuation.
 */
class MessagesCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Non-2xx codes still resume successfully, so callers must check the success flag; a
        // missing body gives null.
        continuation.resumeWith(
            Result.success(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
        )
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }
}
