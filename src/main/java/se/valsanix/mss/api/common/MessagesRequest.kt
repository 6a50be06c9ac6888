/*
 * Suspends until the enqueued call answers through MessagesCallback; cancelling the coroutine
 * cancels the underlying OkHttp call.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

/**
 * Messages request suspending function.
 *
 * @param call okhttp3 call.
 */
suspend fun messagesRequest(call: Call) = suspendCancellableCoroutine<ResponseHolder> { continuation ->
    continuation.invokeOnCancellation(MessagesCancelHandler(call))

    // Enqueued only after the cancel handler is attached.
    call.enqueue(MessagesCallback(continuation))
}
