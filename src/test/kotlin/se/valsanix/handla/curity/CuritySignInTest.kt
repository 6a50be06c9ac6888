/*
 * Drives Curity through a Retrofit CurityApi against a MockWebServer and checks each request it
 * sends. The server answers queued responses in order, so each test enqueues them in the order
 * Curity calls: registration token, client registration, code exchange, then revoke. Requests are
 * read back afterwards with takeRequest, which returns them in arrival order. Persistence is
 * checked by building a second Curity on the same shared preferences.
 */
package se.valsanix.handla.curity

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.valsanix.handla.login.LoginMethodStateHolder

/** The sign-in: client registration, the authorize URL with PKCE, and the code exchange, against a local server. */
@RunWith(RobolectricTestRunner::class)
class CuritySignInTest {
    private val server = MockWebServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set in setUp, since the server's URL exists only after start.
     */
    private lateinit var baseUrl: String
    private lateinit var api: CurityApi

    @Before
    fun setUp() {
        server.start()
        baseUrl = server.url("/").toString()
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CurityApi::class.java)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Every instance shares the "user" preferences, so a later instance sees what an earlier one
     * stored.
     */
    private fun curity() = Curity(
        context, api, baseUrl, "dcr-client", "dcr-secret",
        LoginMethodStateHolder(context.getSharedPreferences("user", Context.MODE_PRIVATE)),
    )

    /**
     * Parses a url-encoded form body into fields; the limit of 2 keeps any '=' inside a value, and
     * only values are decoded. Each field must contain '=' or the destructuring fails.
     */
    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.readUtf8().split('&').associate {
            val (k, v) = it.split('=', limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun signInExchangesTheRedirectCodeWithTheVerifierOfTheLoginUrl() {
        server.enqueue(json("""{"access_token":"reg-token","token_type":"bearer","scope":"dcr"}"""))
        server.enqueue(json("""{"client_id":"client-1","client_secret":"secret-1","scope":"icaappen openid"}"""))
        server.enqueue(json("""{"access_token":"at-1","refresh_token":"rt-1","scope":"icaappen openid","expires_in":3600}"""))
        val curity = curity()

        // Registration must come first: loginUrl needs the registered client id, and the state in
        // the redirect is copied from the login URL.
        curity.registerClient().blockingAwait()
        val loginUrl = Uri.parse(curity.loginUrl()!!)
        val code = curity.extractCode("icacurity://app?code=the-code&state=${loginUrl.getQueryParameter("state")}")!!
        val token = curity.login(code).blockingGet()

        // The first two requests come from registerClient: a client_credentials token with scope
        // dcr, then the register call carrying that token.
        val registrationToken = form(server.takeRequest())
        assertEquals("client_credentials", registrationToken["grant_type"])
        assertEquals("dcr", registrationToken["scope"])
        val register = server.takeRequest()
        assertEquals("/oauth/v2/register", register.path)
        assertEquals("Bearer reg-token", register.getHeader("Authorization"))
        assertTrue(register.body.readUtf8().contains("\"software_id\":\"dcr-ica-app-template\""))
        assertEquals("client-1", loginUrl.getQueryParameter("client_id"))
        assertEquals("icacurity://app", loginUrl.getQueryParameter("redirect_uri"))

        val exchange = server.takeRequest()
        assertEquals("/oauth/v2/token", exchange.path)
        val fields = form(exchange)
        assertEquals("the-code", fields["code"])
        assertEquals("authorization_code", fields["grant_type"])
        assertEquals("secret-1", fields["client_secret"])
        // The challenge in the login URL must be the unpadded base64url SHA-256 of the verifier
        // sent in the exchange, which ties the exchange to that URL.
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(fields["code_verifier"]!!.toByteArray()))
        assertEquals(loginUrl.getQueryParameter("code_challenge"), challenge)
        assertEquals(Token("at-1", "rt-1", "icaappen openid"), token)
        // A new instance (the next start of the app) restores the client and the token.
        val restored = curity()
        assertTrue(restored.isRegistered)
        assertEquals(token, restored.token)
    }

    @Test
    fun onlyTheAppRedirectWithACodeGivesACode() {
        val curity = curity()
        // A code counts only under the app's own scheme; an https redirect, or one carrying only
        // an error, gives null. No state is passed in the last case.
        assertNull(curity.extractCode("https://app?code=x"))
        assertNull(curity.extractCode("icacurity://app?error=access_denied"))
        assertEquals("x", curity.extractCode("icacurity://app?code=x"))
    }

    @Test
    fun withoutARegisteredClientThereIsNoLoginUrlAndNoExchange() {
        val curity = curity()
        assertNull(curity.loginUrl())
        assertTrue(curity.login("code").test().errors().single() is ClientNotRegisteredException)
        // No request reached the server, so both checks fail before any network call.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aFailedRevokeKeepsTheToken() {
        server.enqueue(json("""{"access_token":"reg-token"}"""))
        server.enqueue(json("""{"client_id":"c","client_secret":"s","scope":"icaappen openid"}"""))
        server.enqueue(json("""{"access_token":"at","refresh_token":"rt","scope":"icaappen openid","expires_in":60}"""))
        // The fourth response, a 503, answers the revoke.
        server.enqueue(MockResponse().setResponseCode(503))
        val curity = curity()
        curity.registerClient().blockingAwait()
        curity.loginUrl()
        curity.login("c0").blockingGet()

        // blockingGet returns a value rather than throwing, so the failed revoke comes back as a
        // result and the token stays.
        assertNotNull(curity.revoke().blockingGet())
        assertNotNull(curity.token)
        // Skips the registration token, register and exchange requests to reach the revoke.
        server.takeRequest(); server.takeRequest(); server.takeRequest()
        val revoke = server.takeRequest()
        assertEquals("/oauth/v2/revoke", revoke.path)
        // The access token, not the refresh token, is what the revoke sends.
        assertEquals("at", form(revoke)["token"])
    }
}
