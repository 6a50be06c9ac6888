package se.valsanix.handla.accounts.account_v2

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R

/** J45: the account tab of the main screen greets the signed-in customer and shows the bonus summary. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class AccountHomeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun awaitText(text: String) {
        repeat(300) {
            compose.mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(10)
        }
        error("no text $text")
    }

    @Test
    fun accountTabGreetsTheCustomer() {
        ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it) } }
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            repeat(40) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
            s.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_account }
            awaitText("Hej Anna")
        }
    }
}
