/*
 * Shared helpers here drive Compose screens under Robolectric with a clock that the test steps by
 * hand, and two tests check the account tab's greeting and bonus texts. await is the core loop: it
 * moves the Compose main clock, drains the main looper and polls a predicate, and on timeout it
 * fails with a dump of the semantics tree. awaitText and tapText build on await. openAccountTab
 * signs in, launches MainActivity, switches to the account tab and passes the still-open scenario
 * to a block. Because openAccountTab turns off clock auto-advance, callers must move time
 * themselves, through await or the clock.
 */
package se.valsanix.handla.accounts.account_v2

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.swipeLeft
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

/** Advances the app (its clock, the main looper, the servers' answers) until [done] holds. */
internal fun ComposeTestRule.await(done: () -> Boolean) {
    // At most 400 rounds of 50 ms app time plus a 10 ms real sleep, so the loop gives up after 20
    // s of app clock and at least 4 s of wall time. The real sleep leaves time for work on other
    // threads to land.
    repeat(400) {
        mainClock.advanceTimeBy(50)
        // Idling the shadow main looper runs the tasks posted to the main thread, which advancing
        // the Compose clock alone does not run.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    // The whole unmerged semantics tree goes into the failure message, so a timeout shows what was
    // on screen.
    error("timed out\n" + onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
}

/**
 * substring = true, so awaitText("dagar kvar") also matches a node whose text only contains those
 * words.
 */
internal fun ComposeTestRule.awaitText(text: String) =
    await { onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

internal fun ComposeTestRule.tapText(text: String) {
    awaitText(text)
    // The click matches the exact text, unlike awaitText's substring match, and takes the first of
    // any duplicates.
    onAllNodesWithText(text, useUnmergedTree = true).onFirst().performClick()
}

/** Signs in, starts the main screen and opens its account tab (the account routes start from there). */
internal fun ComposeTestRule.openAccountTab(
    user: String = "198501011234",
    password: String = "handla123",
    greeting: String = "Hej Anna",
    block: (ActivityScenario<MainActivity>) -> Unit,
) {
    // The sign-in scenario is closed by use before MainActivity starts, so only the sign-in's
    // effect is carried over.
    ActivityScenario.launch(LoginWallActivity::class.java).use { s -> s.onActivity { LocalServers.signIn(it, user, password) } }
    // From here time moves only when the test moves it, so a screen that never goes idle cannot
    // stall the rule.
    mainClock.autoAdvance = false
    // Forty steps of 100 ms give the main screen 4 s of app time to settle before the tab is
    // switched.
    ActivityScenario.launch(MainActivity::class.java).use { s ->
        repeat(40) { mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
        // Setting selectedItemId selects the item as a tap on it would.
        s.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_account }
        awaitText(greeting)
        // block runs inside use, so the scenario is still open during block and closes when block
        // returns or throws.
        block(s)
    }
}

/** The account tab of the main screen greets the signed-in customer and shows the bonus summary. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class AccountHomeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun accountTabGreetsTheCustomerWithTheBonusSummary() = compose.openAccountTab {
        compose.awaitText("Mina kort")
        compose.awaitText("dagar kvar")
        compose.awaitText("700 poäng kvar till 25 kr i bonus")
    }

    /** Bo has no bonus points (no grouped balance of code 1): the bonus box on the pager's second page reads 0. */
    @Test
    fun bonusBoxReadsZeroForACustomerWithoutBonusPoints() = compose.openAccountTab("199002021234", "handla456", "Hej Bo") {
        // Bo's text shows 2500 points left for the same 25 kr bonus for which Anna's shows 700.
        compose.awaitText("2500 poäng kvar till 25 kr i bonus")
        // The swipe starts on the first node containing "poäng kvar till", which is on the pager's
        // first page, and moves the pager to its second page.
        compose.onAllNodesWithText("poäng kvar till", substring = true).onFirst().performTouchInput { swipeLeft() }
        // Both texts must sit on one merged node, so a "0" elsewhere on screen does not end the
        // wait.
        compose.await { compose.onAllNodes(hasText("Samlade poäng") and hasText("0")).fetchSemanticsNodes().isNotEmpty() }
    }
}
