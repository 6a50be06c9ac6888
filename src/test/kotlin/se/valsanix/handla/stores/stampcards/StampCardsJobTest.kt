package se.valsanix.handla.stores.stampcards

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/**
 * J19: the start page offers the favourite store's stamp card (data.json card 101, not yet activated); opting in
 * activates it at the gateway and the card then shows the stamps collected so far (two stamps of five).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class StampCardsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun optingInActivatesTheStampCardAndShowsItsProgress() {
        // The gateway outlives a test in this JVM: the card starts as the data file has it, not activated.
        synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1001).remove("stampCards") }
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.awaitText("Kaffestämpel")
            compose.tapText("Stamp cards start collecting stamps")
            compose.awaitText("Samla 5 stämplar")
            compose.onAllNodesWithContentDescription("stamp", useUnmergedTree = true).assertCountEquals(2)
            val activated = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1001)["stampCards"] }
            assertEquals(listOf(101L), (activated as List<*>).map { (it as Number).toLong() })
        }
    }
}
