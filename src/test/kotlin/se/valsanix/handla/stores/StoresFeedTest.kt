package se.valsanix.handla.stores

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.SignedInSession

/**
 * After the splash, a signed-in user's start page heads the favourite store's offers with their number from the
 * gateway (data.json: store 1 has offers 9001 and 9002 and discount 8001; store 2 has 9001, 9003 and 8001).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StoresFeedTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startPageShowsTheFavouriteStoresOffers() {
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("3 erbjudanden").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Butikens erbjudanden").assertExists()
        }
    }
}
