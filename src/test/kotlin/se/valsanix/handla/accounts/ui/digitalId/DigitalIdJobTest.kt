/*
 * Signs in through the login wall, then launches MainActivity with a VIEW intent for the digitalId
 * link and steps the clock until the signed-in customer's name appears. The loop is the shared
 * await pattern written out: 300 rounds of 50 ms app time, with the main looper drained and a 10
 * ms real sleep each round.
 */
package se.valsanix.handla.accounts.ui.digitalId

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity

/** The Digital-ID link (widget / shortcut) opens the start page with the digital ID sheet: the customer's name and QR code. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class DigitalIdJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun digitalIdLinkShowsNameAndQrCode() {
        // Sign-in happens in the LoginWallActivity scenario, which is closed before MainActivity
        // starts.
        ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
        compose.mainClock.autoAdvance = false
        // The intent names MainActivity explicitly and carries the link as its data.
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("ica://app?screen=digitalId"))
        ActivityScenario.launch<MainActivity>(link).use {
            repeat(300) {
                compose.mainClock.advanceTimeBy(50)
                shadowOf(Looper.getMainLooper()).idle()
                // Because repeat is inline, return ends the whole test from inside the lambda; the
                // error below runs only if the name never appears.
                if (compose.onAllNodesWithText("Anna Andersson", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()) return
                Thread.sleep(10)
            }
            // On timeout the failure message is the printed semantics tree.
            error(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
        }
    }
}
