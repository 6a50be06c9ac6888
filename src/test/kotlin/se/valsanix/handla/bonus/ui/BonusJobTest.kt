/*
 * Signs in through the login wall against the in-process servers, then opens MainActivity as a
 * bonus push would and polls until the points text and the voucher text are both on screen.
 */
package se.valsanix.handla.bonus.ui

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity

/** The bonus push opens the account's bonus page with the customer's points and active voucher from the gateway. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class BonusJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bonusPushShowsPointsAndVoucher() {
        ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
        // With auto-advance off, Compose time moves only in the loop below, in fixed 50 ms steps.
        compose.mainClock.autoAdvance = false
        val push = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("pushEvent", "bonus")
        ActivityScenario.launch<MainActivity>(push).use {
            // 300 polls of 50 ms give 15 s of virtual time; the real sleep leaves time for work
            // off the main thread.
            repeat(300) {
                compose.mainClock.advanceTimeBy(50)
                shadowOf(Looper.getMainLooper()).idle()
                if (listOf("1800 p", "Din bonuscheck för maj").all {
                        compose.onAllNodesWithText(it, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
                    }) return
                Thread.sleep(10)
            }
            // On time-out the whole unmerged semantics tree goes into the failure message.
            error(compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
        }
    }
}
