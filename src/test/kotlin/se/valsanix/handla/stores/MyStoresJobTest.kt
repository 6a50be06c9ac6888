/*
 * Drives the My stores screen in MainActivity, started from a signed-in session against local test
 * servers. openMyStores opens the start page, scrolls its carousel to the manage-stores card,
 * opens My stores, and runs the test body while the activity scenario is still open. The test
 * likes the one store not yet liked, Butiken Söder, and then unlikes it through the confirmation
 * dialog. After each step it waits until the gateway's stored favourites for user 1001 match the
 * expected list.
 */
package se.valsanix.handla.stores

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText

/** A signed-in user's start page, then its carousel's last card (manage saved stores) to My stores. */
internal fun ComposeTestRule.openMyStores(block: () -> Unit) {
    SignedInSession.start()
    // With automatic advancing off, the Compose test clock moves only when the test drives it.
    mainClock.autoAdvance = false
    // block() runs inside use, so the activity stays alive for the whole test body and is closed
    // afterwards.
    ActivityScenario.launch(MainActivity::class.java).use {
        awaitText("Hantera butiker")
        // The first node that has a PageRight action is taken to be the carousel, and page index 3
        // is where the manage-stores card sits.
        onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight)).onFirst().performScrollToIndex(3)
        tapText("Hantera butiker")
        awaitText("Senast besökta butiker")
        block()
    }
}

/**
 * My stores lists the saved stores (data.json: 1 and 2) and the visited one (3, Butiken Söder); liking Söder saves
 * it at the gateway, unliking it (and confirming) removes it again.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class MyStoresJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The gateway's data is read under its own lock, since the server updates it on another thread
     * while the test polls.
     */
    private fun favourites() = synchronized(LocalServers.app.data.lock) { LocalServers.app.data.userState(1001)["favoriteStores"] }

    @Test
    fun myStoresAddsAndRemovesAFavouriteStore() = compose.openMyStores {
        // onNode requires exactly one match, so Söder must be the only store shown as not liked.
        compose.onNode(hasStateDescription("Butik är inte gillad.")).performClick()
        // The list comparison is ordered: Söder (3) is expected after the saved stores 1 and 2.
        compose.await { favourites() == listOf(1, 2, 3) }
        // Several stores are liked, so the matcher narrows to the one whose parent contains
        // "Butiken Söder". The state description must match exactly, including its trailing space,
        // and the search runs on the unmerged tree.
        compose.onNode(hasStateDescription("Du har gillat denna butik. ") and hasParent(hasAnyDescendant(hasText("Butiken Söder"))), useUnmergedTree = true)
            .performClick()
        compose.awaitText("Remove Butiken Söder from your favorite stores?")
        compose.tapText("Remove")
        // Only store 3 is removed, and 1 and 2 stay in their order.
        compose.await { favourites() == listOf(1, 2) }
    }
}
