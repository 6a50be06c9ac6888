package se.valsanix.handla.accounts.swish

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.accounts.swish.ui.SwishActivity
import se.valsanix.handla.curity.temptoken.TempAuthViewModel
import stubs.appserver.double

/**
 * J47: a card is topped up with Swish. The password session steps up with BankID for a temp token (the sign-in
 * stand-in's BankID), the amount goes to the gateway's swish/initialize, the Swish app is opened with its link, and
 * back in the app the status poll finds the deposit paid: the account holds the amount and the card list reloads.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class SwishTopUpJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Context = ApplicationProvider.getApplicationContext()

    private fun tick(until: () -> Boolean) {
        repeat(300) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        error("timed out\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    }

    /** The BankID step-up as the temp-token sheet runs it: its login URL, the BankID form, the redirect to the app. */
    private fun stepUpWithBankId(activity: ComponentActivity) {
        val viewModel = ViewModelProvider(activity)[TempAuthViewModel::class.java]
        val loginUrl = viewModel.state.value.currentUrl!!
        val tx = Regex("name=\"tx\" value=\"([^\"]+)\"").find(URL(loginUrl).readText())!!.groupValues[1]
        val post = URL(loginUrl.substringBefore("?").replace("authorize", "authn/authenticate")).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.doOutput = true
        post.outputStream.use { it.write("tx=${URLEncoder.encode(tx, "UTF-8")}&method=bankid".toByteArray()) }
        viewModel.webClient.onPageStarted(null, post.getHeaderField("Location"), null)
        tick { app.getSharedPreferences("temp_curity", Context.MODE_PRIVATE).getString("temp_accessToken", null) != null }
    }

    private fun available() = synchronized(LocalServers.app.data.lock) {
        (LocalServers.app.data.customer(1001)!!["accounts"] as List<*>).filterIsInstance<Map<String, Any?>>()
            .first { it["accountNumber"] == "9000123456" }["available"].double()!!
    }

    @Test
    fun topUpWithSwishIsDepositedOnTheAccount() {
        var reloaded = false
        lateinit var swishIntent: Intent
        ActivityScenario.launch(LoginWallActivity::class.java).use { s ->
            s.onActivity {
                LocalServers.signIn(it)
                stepUpWithBankId(it)
                SwishActivity.newInstance(it, "9000123456", 100.0, 10000.0) { reloaded = true }
                swishIntent = shadowOf(it).nextStartedActivity
            }
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "se.bankgirot.swish" })
        val before = available()
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<SwishActivity>(swishIntent).use { s ->
            tick { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("200")
            compose.onNodeWithText("Label swish", useUnmergedTree = true).performClick()
            var opened: Intent? = null
            tick { s.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
            assertEquals("swish", opened!!.data!!.scheme)
            // Back from the Swish app: the status is polled.
            s.moveToState(Lifecycle.State.STARTED)
            s.moveToState(Lifecycle.State.RESUMED)
            tick { compose.onAllNodesWithText("Stäng", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(before + 200.0, available(), 0.001)
            compose.onNodeWithText("Stäng", useUnmergedTree = true).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(reloaded)
    }

    @Test
    fun anAmountBelowTheAccountsMinimumIsNotSentToSwish() {
        val intent = Intent(app, SwishActivity::class.java).putExtra("accountNumber", "9000123456")
            .putExtra("swishMinAmount", 100.0).putExtra("swishMaxAmount", 10000.0)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "se.bankgirot.swish" })
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch<SwishActivity>(intent).use { s ->
            tick { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("50")
            compose.onNodeWithText("Label swish", useUnmergedTree = true).performClick()
            tick { compose.onAllNodesWithText("Label sum to low", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            s.onActivity { assertEquals(null, shadowOf(it).nextStartedActivity) }
        }
    }
}
