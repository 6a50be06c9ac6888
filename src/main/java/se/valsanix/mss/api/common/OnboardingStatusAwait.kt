/*
 * Suspends until the onboarding status call completes, registering the cancel handler before
 * enqueueing so that coroutine cancellation also aborts the request.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

internal suspend fun Call.awaitOnboardingStatusCall(): ResponseHolder = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation(handler = OnboardingStatusCancel(call = this))
    enqueue(OnboardingStatusCallback(continuation = continuation))
}
