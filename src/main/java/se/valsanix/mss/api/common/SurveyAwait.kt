/*
 * Enqueues the survey call and suspends until its callback resumes; cancelling the coroutine
 * cancels the call.
 */
package se.valsanix.mss.api.common

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import se.valsanix.mss.network.ResponseHolder

internal suspend fun Call.awaitSurveyCall(): ResponseHolder = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation(handler = SurveyCancel(call = this))
    enqueue(SurveyCallback(continuation = continuation))
}
