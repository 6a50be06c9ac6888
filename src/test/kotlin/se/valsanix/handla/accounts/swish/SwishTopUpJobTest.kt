/*
 * Runs a Swish card top-up end to end against the local servers, and also checks that a too-small
 * amount is rejected. stepUpWithBankId completes the BankID form outside the WebView over plain
 * HTTP and then feeds the resulting redirect to the WebView's client. webView finds that WebView
 * in a view tree. The first test goes through My cards to capture the intent for SwishActivity,
 * then launches SwishActivity with it, enters 200 and catches the swish: link the screen opens. It
 * then simulates a return to the app and compares the account's available amount before and after.
 * Both tests register a fake Swish package before the screen is used.
 */
package se.valsanix.handla.accounts.swish

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.accounts.swish.ui.SwishActivity
import stubs.appserver.double

/** The BankID step-up as the temp-token sheet's WebView runs it: its login URL, the BankID form, the redirect to the app. */
internal fun stepUpWithBankId(web: WebView) {
    // The URL the WebView was asked to load is read from its shadow; Robolectric's WebView does
    // not fetch pages, so the test fetches it below.
    val loginUrl = shadowOf(web).lastLoadedUrl
    // The login page is downloaded and its hidden tx field is taken from the HTML; the !! fails
    // the test if there is no such field.
    val tx = Regex("name=\"tx\" value=\"([^\"]+)\"").find(URL(loginUrl).readText())!!.groupValues[1]
    // The target is the login URL without its query and with authorize replaced, so for example
    // .../authorize?client=a becomes .../authn/authenticate.
    val post = URL(loginUrl.substringBefore("?").replace("authorize", "authn/authenticate")).openConnection() as HttpURLConnection
    // Redirects are not followed, so the Location header, which holds the address meant for the
    // app, stays readable.
    post.instanceFollowRedirects = false
    post.doOutput = true
    // The body is form-encoded with tx escaped; writing to the output stream makes
    // HttpURLConnection send a POST.
    post.outputStream.use { it.write("tx=${URLEncoder.encode(tx, "UTF-8")}&method=bankid".toByteArray()) }
    // Passing the redirect target to onPageStarted lets the app's WebViewClient react as if the
    // WebView had navigated there.
    web.webViewClient.onPageStarted(web, post.getHeaderField("Location"), null)
}

/** The WebView under [view] (the temp-token sheet's), if any. */
internal fun webView(view: View): WebView? =
    view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

/**
 * A card is topped up with Swish from My cards. The swishable account card offers the top-up; the password
 * session steps up with BankID for a temp token in the card's sheet (the sign-in stand-in's BankID), the Swish screen
 * opens for the card's account, the amount goes to the gateway's swish/initialize, the Swish app is opened with its
 * link, and back in the app the status poll finds the deposit paid: the account holds the amount.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class SwishTopUpJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * The same polling as the shared await helper, but with 300 rounds of 50 ms, which is 15 s of
     * app time.
     */
    private fun tick(until: () -> Boolean) {
        repeat(300) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        error("timed out\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    }

    /**
     * Reads account 9000123456 of customer 1001 from the local servers' data under its lock.
     * double() turns the stored value into a Double; the !! and first() fail the test if the
     * customer, the account or the value is missing.
     */
    private fun available() = synchronized(LocalServers.app.data.lock) {
        (LocalServers.app.data.customer(1001)!!["accounts"] as List<*>).filterIsInstance<Map<String, Any?>>()
            .first { it["accountNumber"] == "9000123456" }["available"].double()!!
    }

    @Test
    fun topUpFromMyCardsIsDepositedOnTheAccount() {
        // Registers a package named se.bankgirot.swish with the shadow package manager, so the app
        // sees that package as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "se.bankgirot.swish" })
        // The balance is read before the top-up, so the final check compares against the real
        // starting amount and not a fixed number.
        val before = available()
        var swishIntent: Intent? = null
        // main is the MainActivity scenario that openAccountTab keeps open.
        compose.openAccountTab { main ->
            compose.tapText("Mina kort")
            compose.tapText("Fyll på med Swish")
            var web: WebView? = null
            // Polls the activity's window for a WebView that has been asked to load a URL.
            compose.await { main.onActivity { web = webView(it.window.decorView) }; web?.let { shadowOf(it).lastLoadedUrl } != null }
            stepUpWithBankId(web!!)
            // Each poll drains the started activities and keeps the last one aimed at
            // SwishActivity. The ?: keeps an earlier find when a later poll drains nothing.
            compose.await {
                main.onActivity { a ->
                    swishIntent = generateSequence { shadowOf(a).nextStartedActivity }.lastOrNull { it.component?.className == SwishActivity::class.java.name } ?: swishIntent
                }
                swishIntent != null
            }
        }
        // The captured intent must carry the card's account number.
        assertEquals("9000123456", swishIntent!!.getStringExtra("accountNumber"))
        // Robolectric only records a started intent, so the test launches SwishActivity itself
        // from the captured intent.
        ActivityScenario.launch<SwishActivity>(swishIntent).use { s ->
            tick { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // 200 is typed into the single text field; onNode fails if more than one node matches.
            compose.onNode(hasSetTextAction()).performTextInput("200")
            compose.onNodeWithText("Fyll på med Swish", useUnmergedTree = true).performClick()
            var opened: Intent? = null
            // Waits until the screen starts any activity, and that intent must be a swish: link.
            tick { s.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
            assertEquals("swish", opened!!.data!!.scheme)
            // Back from the Swish app: the status is polled.
            s.moveToState(Lifecycle.State.STARTED)
            s.moveToState(Lifecycle.State.RESUMED)
            // The flow counts as finished once a node reading Stäng appears.
            tick { compose.onAllNodesWithText("Stäng", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            // For example, 1000.0 before the top-up must be 1200.0 after it; the 0.001 tolerance
            // absorbs floating-point rounding.
            assertEquals(before + 200.0, available(), 0.001)
        }
    }

    @Test
    fun anAmountBelowTheAccountsMinimumIsNotSentToSwish() {
        // The intent is built directly with a minimum of 100 and a maximum of 10000, which skips
        // the account tab and the BankID step-up.
        val intent = Intent(app, SwishActivity::class.java).putExtra("accountNumber", "9000123456")
            .putExtra("swishMinAmount", 100.0).putExtra("swishMaxAmount", 10000.0)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "se.bankgirot.swish" })
        // Auto-advance is switched off here because this test does not go through openAccountTab,
        // which would otherwise do it.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<SwishActivity>(intent).use { s ->
            tick { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // 50 is below the minimum of 100 given in the intent.
            compose.onNode(hasSetTextAction()).performTextInput("50")
            compose.onNodeWithText("Fyll på med Swish", useUnmergedTree = true).performClick()
            tick { compose.onAllNodesWithText("Beloppet är för lågt", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            // No activity may have been started, so the amount never reached Swish.
            s.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) }
        }
    }
}
