/*
 * Cancels the wrapped OkHttp call whenever invoked, ignoring the given cause.
 */
package se.valsanix.mss.api.trip.cloud.mss

import okhttp3.Call

private class ExecuteAssistanceRequestRequestCancelHandler(
    private val call: Call,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        call.cancel()
    }

}
