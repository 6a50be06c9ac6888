/*
 * Wraps an OkHttp call as a cancellable suspending request: the status callback resumes the
 * caller, and coroutine cancellation cancels the call.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

/**
 * OnboardingStatus request suspending function.
 *
 * @param call okhttp3 call.
 */
suspend fun onboardingStatusRequest(call: Call) = suspendCancellableCoroutine<ResponseHolder> { continuation ->
    continuation.invokeOnCancellation(OnboardingStatusCancelHandler(call = call))

    // Returns immediately; the result arrives on OkHttp's dispatcher.
    call.enqueue(OnboardingStatusCallback(continuation))
}
