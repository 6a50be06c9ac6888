package se.valsanix.handla.stores.stampcards

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/**
 * The start page offers the favourite store's stamp card (data.json card 101, not yet activated); opting in
 * activates it at the gateway and the card then shows the stamps collected so far (two stamps of five). Opting out
 * instead takes it off the start page, which then offers the next card (102), and the gateway no longer offers it.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StampCardsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The gateway outlives a test in this JVM: the cards start as the data file has them, offered and not activated.
    @Before
    @After
    fun resetStampCards() {
        synchronized(LocalServers.app.data.lock) {
            LocalServers.app.data.userState(1001).remove("stampCards")
            LocalServers.app.data.userState(1001).remove("stampCardsOptedOut")
        }
    }

    @Test
    fun optingInActivatesTheStampCardAndShowsItsProgress() {
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Kaffestämpel")
            compose.tapText("Börja samla stämplar")
            compose.awaitText("Samla 5 stämplar")
            compose.onAllNodesWithContentDescription("stamp", useUnmergedTree = true).assertCountEquals(2)
            val activated = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1001)["stampCards"] }
            assertEquals(listOf(101L), (activated as List<*>).map { (it as Number).toLong() })
        }
    }

    @Test
    fun optingOutTakesTheStampCardOffTheStartPage() {
        val app = ApplicationProvider.getApplicationContext<IcaApp>()
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Kaffestämpel")
            compose.tapText(app.getString(R.string.stamp_cards_not_interested))
            compose.tapText(app.getString(R.string.stamp_cards_opt_out_action))
            compose.awaitText("Frukststämpel")
            compose.onAllNodesWithText("Kaffestämpel", useUnmergedTree = true).assertCountEquals(0)
            val optedOut = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1001)["stampCardsOptedOut"] }
            assertEquals(listOf(101L), (optedOut as List<*>).map { (it as Number).toLong() })
        }
    }
}
