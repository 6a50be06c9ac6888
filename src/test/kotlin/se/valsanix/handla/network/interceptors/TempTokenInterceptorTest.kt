/*
 * Checks that card-service requests carry the stored temp token as a bearer header, and that a 401
 * answer clears the token. A real OkHttp client runs the token interceptor and then the error
 * interceptor against a local mock server. Each call enqueues one response and reads back the
 * header the server saw, so each enqueue pairs with one takeRequest.
 */
package se.valsanix.handla.network.interceptors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.curity.temptoken.TempTokenManager

/** Card calls after the BankID step-up: they carry the temp token, and a 401 drops it so the next one asks again. */
@RunWith(RobolectricTestRunner::class)
class TempTokenInterceptorTest {
    private val server = MockWebServer().apply { start() }
    private val manager = TempTokenManager(ApplicationProvider.getApplicationContext<Context>())
    private val client = OkHttpClient.Builder()
        .addInterceptor(TempTokenInterceptor(manager))
        .addInterceptor(TempTokenErrorInterceptor(manager))
        .build()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns null when the request went out with no Authorization header.
     */
    private fun call(code: Int): String? {
        server.enqueue(MockResponse().setResponseCode(code))
        client.newCall(Request.Builder().url(server.url("/cardservice/v1/payment/ticket")).build()).execute().close()
        return server.takeRequest().getHeader("Authorization")
    }

    @Test
    fun cardCallCarriesTheStepUpTokenUntilA401() {
        manager.storeTempToken("temp-1", "refresh-1", "ica_app_short")
        assertEquals("Bearer temp-1", call(200))
        // The 401 request still carried the token, because it is dropped only once the answer
        // arrives.
        assertEquals("Bearer temp-1", call(401))
        assertNull(manager.tempToken)
        // With the token gone, the interceptor sends no header at all.
        assertNull(call(200))
    }
}
