package se.valsanix.mss.api.common

import okhttp3.Call

/**
 * Messages request cancel handler.
 *
 * @param call okhttp3 call.
 */
class MessagesCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        // The cause is unused; every cancellation path ends the HTTP call.
        call.cancel()
    }
}
