/*
 * Opens the account tab, taps its cards entry and waits for two masked card numbers served by the
 * local gateway.
 */
package se.valsanix.handla.cards

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText

/** My cards, from the account home, shows the customer's cards from the gateway's card accounts. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class MyCardsJobTest {
    /**
     * An empty rule starts no activity of its own; it only gives access to the Compose content
     * that is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun myCardsShowsTheCustomersCards() = compose.openAccountTab {
        compose.tapText("Mina kort")
        // Both the long and the short masked form must appear, each awaited in turn.
        compose.awaitText("**** **** **** 1234")
        compose.awaitText("**** 5555")
    }
}
