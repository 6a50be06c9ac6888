/*
 * Coroutine cancellation handler that cancels the wrapped OkHttp call and ignores the cause.
 */
package se.valsanix.mss.api.common

import okhttp3.Call

internal class PurchaseReceiptDetailsCancel(
    private val call: Call
) : (Throwable?) -> Unit {
    override fun invoke(value: Throwable?) {
        call.cancel()
    }
}
