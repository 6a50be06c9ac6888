/*
 * Bridges an OkHttp asynchronous call back into a suspended coroutine: any received response
 * becomes a successful ResponseHolder, while a transport error or a body read error resumes it
 * with the IOException.
 */
package se.valsanix.mss.api.common

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

/**
 * Configuration request callback.
 *
 * @param continuation Configuration request continuation.
 */
class ConfigurationCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        // Reading the body can itself throw, so that failure resumes the continuation
        // exceptionally and returns, and the continuation is never resumed twice.
        val body = try {
            response.body?.string()
        } catch (e: IOException) {
            continuation.resumeWith(Result.failure(e))
            return
        }
        continuation.resumeWith(
            Result.success(
                ResponseHolder(
                    body,
                    response.code,
                    response.isSuccessful
                )
            )
        )
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }
}
