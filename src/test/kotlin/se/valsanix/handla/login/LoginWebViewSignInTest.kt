/*
 * Runs the password sign-in without rendering a page. The test finds the sheet's WebView and reads
 * the URL the app asked it to load. It then performs the page's form post itself over HTTP and
 * hands the resulting redirect to the WebView's client as a page start. From there the app's own
 * code must complete the sign-in and start MainActivity, while two polling helpers drive the main
 * looper.
 */
package se.valsanix.handla.login

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity

/** Login wall → "Logga in med lösenord" → the web sheet loads the sign-in page; its redirect signs in and opens MainActivity. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class LoginWebViewSignInTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun passwordLoginInTheSheetSignsInAndOpensMain() {
        ActivityScenario.launch(LoginWallActivity::class.java).use { scenario ->
            compose.onNodeWithText("Logga in med lösenord").performClick()
            var webView: WebView? = null
            // The sheet lives in LoginFragment's child fragment manager; the wait ends once its
            // WebView has been told to load a URL.
            compose.waitUntil(5_000) {
                scenario.onActivity { wall ->
                    val sheet = wall.supportFragmentManager.findFragmentByTag("LoginFragment")!!
                        .childFragmentManager.findFragmentByTag("LoginWebViewBottomSheetFragment") as LoginWebViewBottomSheetFragment?
                    webView = sheet?.dialog?.window?.decorView?.let { webViewIn(it) }
                }
                webView?.let { shadowOf(it).lastLoadedUrl } != null
            }
            val loginUrl = shadowOf(webView).lastLoadedUrl
            assertTrue(loginUrl, loginUrl.startsWith("${LocalServers.app.signInUrl}oauth/v2/authorize?"))

            // What the WebView does with the sign-in page: send its password form, then start loading the redirect.
            val page = (URL(loginUrl).openConnection() as HttpURLConnection).inputStream.use { String(it.readBytes()) }
            // The page's hidden tx field must be posted back with the credentials.
            val tx = Regex("name=\"tx\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
            val form = (URL("${LocalServers.app.signInUrl}oauth/v2/authn/authenticate").openConnection() as HttpURLConnection)
            // Redirects are not followed, so the Location header can be read and passed to the
            // WebView's client.
            form.instanceFollowRedirects = false
            form.doOutput = true
            form.outputStream.use { it.write("tx=$tx&method=password&username=198501011234&password=handla123".toByteArray()) }
            val redirect = form.getHeaderField("Location")
            // The host check shows that the server redirected to the app rather than to another
            // page.
            assertEquals("app", Uri.parse(redirect).host)
            shadowOf(webView).webViewClient.onPageStarted(webView, redirect, null)

            scenario.onActivity { wall ->
                await { (wall.application as IcaApp).accountRepository.isLoggedIn().takeIf { it } }
                assertEquals(MainActivity::class.java.name, await { shadowOf(wall).nextStartedActivity }.component?.className)
                assertTrue(wall.isFinishing)
            }
        }
    }

    /**
     * Depth-first search of the view tree for the first WebView.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Runs the main looper 16 ms at a time and returns the first non-null value; 500 rounds give 8
     * s of looper time, with a short real sleep between them for background threads.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }
}
