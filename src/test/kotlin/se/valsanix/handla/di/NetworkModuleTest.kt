/*
 * Builds the InfoApi through NetworkModule's own factory functions, pointed at a MockWebServer,
 * and checks the headers the HTTP client adds to content calls. The public call must carry the
 * stored anonymous token; the logged-in call must not, even when one is stored.
 */
package se.valsanix.handla.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.ICA_API_PROD
import se.valsanix.handla.network.anontoken.AnonTokenHandler

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    private val server = MockWebServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appPrefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
    private val userPrefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        server.start()
        // The gateway URL stored under the environment's key overrides the built-in host.
        appPrefs.edit().putString(ICA_API_PROD, server.url("/api/").toString()).commit()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Each factory needs the one before it: moshi and the environment feed the anonymous-token
     * API, whose handler goes into the OkHttp client, then Retrofit, then InfoApi.
     */
    private fun infoApi(): se.valsanix.handla.urgent.InfoApi {
        val moshi = NetworkModule.moshi()
        val env = NetworkModule.environmentProvider(appPrefs, ConfigStorage(context))
        val anon = AnonTokenHandler(NetworkModule.anonTokenApi(moshi, env), userPrefs)
        return NetworkModule.infoApi(NetworkModule.retrofit(NetworkModule.okHttpClient(anon), moshi, env))
    }

    @Test
    fun publicContentCallCarriesUserAgentAndAnonymousToken() {
        // commit writes synchronously, so the token is stored before the API is built and called.
        userPrefs.edit().putString("anon_token", "anon-123").commit()
        server.enqueue(MockResponse().setBody("""{"content":[]}"""))

        val messages = infoApi().urgentPublic().blockingGet()

        assertEquals(0, messages.content.size)
        val request = server.takeRequest()
        // The /api/ prefix shows that the base URL's path from the preferences is kept before the
        // service path.
        assertEquals("/api/contentservice/v1/public-content/systemmessages/android", request.path)
        assertTrue(request.getHeader("User-Agent")!!.startsWith("ICA Appen"))
        // Both user-agent headers must carry the same value.
        assertEquals(request.getHeader("User-Agent"), request.getHeader("x-user-agent"))
        assertEquals("Bearer anon-123", request.getHeader("Authorization"))
        assertEquals("no-cache", request.getHeader("Cache-Control"))
    }

    @Test
    fun loggedInContentCallGetsNoAnonymousToken() {
        userPrefs.edit().putString("anon_token", "anon-123").commit()
        server.enqueue(MockResponse().setBody("""{"content":[]}"""))

        infoApi().urgentLoggedIn().blockingGet()

        // The same token is stored as in the public test, yet the logged-in endpoint gets no
        // Authorization header from the client.
        assertNull(server.takeRequest().getHeader("Authorization"))
    }
}
