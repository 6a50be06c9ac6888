/*
 * Suspends until the enqueued OkHttp call answers or fails, and cancels the request if the waiting
 * coroutine is cancelled.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call

import se.valsanix.mss.network.ResponseHolder

internal suspend fun activateOptionalDiscountCall(call: Call): ResponseHolder =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(ActivateOptionalDiscountCancelHandler(call))
        // The handler is registered before enqueue, so a cancellation at any point also cancels
        // the request.
        call.enqueue(ActivateOptionalDiscountCallback(continuation))
    }
