/*
 * Resumes a suspended onboarding status request from OkHttp's callback, turning any HTTP response
 * into a ResponseHolder and a transport failure into an exception.
 */
package se.valsanix.mss.api.common

import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import se.valsanix.mss.network.ResponseHolder

/**
 * OnboardingStatus request callback.
 *
 * @param continuation OnboardingStatus request continuation.
 */
class OnboardingStatusCallback(private val continuation: CancellableContinuation<ResponseHolder>) : Callback {
    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(
            Result.success(ResponseHolder(response.body?.string(), response.code, response.isSuccessful))
        )
    }

    /**
     * Connection errors, timeouts and call cancellation arrive here and surface as the thrown
     * IOException in the suspended caller.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(Result.failure(e))
    }
}
