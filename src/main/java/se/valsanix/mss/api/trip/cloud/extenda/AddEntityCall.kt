/*
 * Suspends until the enqueued OkHttp call answers or fails, and cancels the request if the waiting
 * coroutine is cancelled.
 */
package se.valsanix.mss.api.trip.cloud.extenda

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Call

import se.valsanix.mss.network.ResponseHolder

internal suspend fun addEntityCall(call: Call): ResponseHolder =
    suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation(AddEntityCancelHandler(call))
        // Enqueue comes after the cancel handler is registered, so a cancellation at any point
        // stops the request.
        call.enqueue(AddEntityCallback(continuation))
    }
