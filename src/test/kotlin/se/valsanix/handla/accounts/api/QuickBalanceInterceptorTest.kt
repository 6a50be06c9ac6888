/*
 * Sends real OkHttp calls through QuickBalanceInterceptor to a MockWebServer and checks which
 * header value arrives. That value depends on the ticket QuickBalanceTicketManager has stored in
 * shared preferences. Each test queues one empty response, sends one marked request and reads the
 * marker header back from the recorded request.
 */
package se.valsanix.handla.accounts.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager

/** The balance shown without signing in: requests marked for the quick-balance ticket carry the stored ticket. */
@RunWith(RobolectricTestRunner::class)
class QuickBalanceInterceptorTest {
    private val server = MockWebServer()
    /**
     * The test holds the same preferences the manager reads, so it can overwrite the stored expiry
     * directly.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("QuickBalanceTicketPreferences", Context.MODE_PRIVATE)
    private val manager = QuickBalanceTicketManager(preferences)
    private val client = OkHttpClient.Builder().addInterceptor(QuickBalanceInterceptor(manager)).build()

    @Before
    fun setUp() {
        server.start()
        // One queued response is enough for the single call each test sends.
        server.enqueue(MockResponse())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun sendMarked(): String? {
        // QUICK_BALANCE is a header line of the form "name: value", and splitting it on ": " gives
        // the marker's name and value.
        val (name, value) = QuickBalanceInterceptor.QUICK_BALANCE.split(": ")
        client.newCall(Request.Builder().url(server.url("/cards")).header(name, value).build()).execute().close()
        // takeRequest returns the request as it reached the server, after the interceptor has
        // changed its headers.
        return server.takeRequest().getHeader(name)
    }

    @Test
    fun markedRequestCarriesTheStoredTicket() {
        manager.saveQuickBalanceTicket("ticket-1", longTicketValidity = false)
        assertEquals("ticket-1", sendMarked())
    }

    @Test
    fun withoutTicketTheMarkerIsStripped() {
        assertNull(sendMarked())
    }

    @Test
    fun expiredTicketIsDroppedBeforeSending() {
        manager.saveQuickBalanceTicket("old", longTicketValidity = false)
        // Overwriting the expiry with 1 leaves the saved ticket expired, and commit writes the
        // value at once so the interceptor reads it.
        preferences.edit().putLong(QuickBalanceTicketManager.KEY_QUICK_BALANCE_EXPIRATION, 1L).commit()
        assertNull(sendMarked())
        // The expired ticket is also removed from storage, not only left off the request.
        assertNull(manager.getQuickBalanceTicket())
    }
}
