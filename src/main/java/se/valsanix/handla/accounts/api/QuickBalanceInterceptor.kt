/*
 * An OkHttp interceptor that puts a stored ticket into a header, but only on requests that already
 * carry that header. Each call first clears a stored ticket whose expiry time has passed. It then
 * passes the request through unchanged, strips the header when no ticket remains, or sets the
 * header to the ticket.
 */
package se.valsanix.handla.accounts.api

import java.io.IOException
import java.util.Calendar
import okhttp3.Interceptor
import okhttp3.Response
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager

class QuickBalanceInterceptor(private val quickBalanceTicketManager: QuickBalanceTicketManager) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Drop an expired ticket before deciding what to send
        if (Calendar.getInstance().timeInMillis >= quickBalanceTicketManager.getQuickBalanceExpiration()) {
            quickBalanceTicketManager.clearQuickBalanceTicket()
        }
        // Only requests that ask for the ticket header are touched
        if (null == chain.request().headers[QUICK_BALANCE_HEADER])
            return chain.proceed(chain.request())
        val quickBalanceTicket = quickBalanceTicketManager.getQuickBalanceTicket()
        if (null == quickBalanceTicket)
            return chain.proceed(chain.request().newBuilder().removeHeader(QUICK_BALANCE_HEADER).build())
        // header() replaces the existing value instead of adding a second header.
        return chain.proceed(chain.request().newBuilder().header(QUICK_BALANCE_HEADER, quickBalanceTicket).build())
    }

    companion object {
        private const val QUICK_BALANCE_HEADER = "QuickBalanceTicket"
        /**
         * Header in name-colon-value form with the value NA; the interceptor overwrites or removes
         * that value before sending.
         */
        const val QUICK_BALANCE = "$QUICK_BALANCE_HEADER: NA"
    }
}
