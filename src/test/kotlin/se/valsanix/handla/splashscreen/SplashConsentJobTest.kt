package se.valsanix.handla.splashscreen

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.privacy.ui.PrivacyConsentActivity

/**
 * On the first start after signing in (no cookie choice made yet), the splash greets the customer by name, the
 * consent screen follows; approving all records the consent and the app goes on to the start page.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class SplashConsentJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun splashGreetsThenCookieConsentLeadsToTheStartPage() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            compose.awaitText(" Anna")
            // Robolectric keeps every started activity (the sign-in's own start of MainActivity too): wait for the consent screen's.
            var consentIntent: Intent? = null
            compose.await {
                main.onActivity { consentIntent = shadowOf(it).nextStartedActivityForResult?.intent }
                consentIntent?.component?.className == PrivacyConsentActivity::class.java.name
            }
            val consent = Robolectric.buildActivity(PrivacyConsentActivity::class.java, consentIntent).setup().get()
            compose.tapText("Godkänn alla")
            compose.await { consent.isFinishing }
            main.onActivity {
                shadowOf(it).receiveResult(consentIntent, shadowOf(consent).resultCode, shadowOf(consent).resultIntent)
                assertTrue(runBlocking { it.privacyManager.isConsentCollected() })
            }
            compose.waitUntil(20_000) { compose.onAllNodesWithText("3 erbjudanden").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Butikens erbjudanden").assertExists()
        }
    }
}
