/*
 * Runs a full logout. A signed-in session is started, MainActivity opens, the account tab and
 * settings are opened, and the clickable "Logga ut" node is pressed twice. The test then checks
 * three things: every grant the session added at the local sign-in server is revoked, the app
 * started LauncherActivity with a task-clearing flag, and the launcher, rebuilt from that intent,
 * goes on to LoginWallActivity.
 */
package se.valsanix.handla.accounts.authentication

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.launcher.LauncherActivity

/** A signed-in user logs out from the account's settings: the grant is revoked at the sign-in server and the app starts over at the login wall. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class LogoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun logoutFromSettingsRevokesTheGrantAndShowsTheLoginWall() {
        // The grants that exist beforehand are noted so that the set difference after
        // SignedInSession.start holds only the new ones. The final assertion reads revoked on
        // these same grant objects.
        val earlier = LocalServers.app.data.grantsByAccess.values.toSet()
        SignedInSession.start()
        val session = LocalServers.app.data.grantsByAccess.values - earlier
        val app = ApplicationProvider.getApplicationContext<IcaApp>()
        // waitUntil runs with the clock still auto-advancing and waits up to 10 s for the start
        // page's offers.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Butikens erbjudanden").fetchSemanticsNodes().isNotEmpty() }
            // The account screen animates without end: the clock is moved by hand from here.
            compose.mainClock.autoAdvance = false
            // The account tab is opened by clicking its item view in the bottom navigation.
            scenario.onActivity { it.findViewById<View>(R.id.nav_account).performClick() }
            // With auto-advance off, each step moves 2 s of app time so screen changes finish
            // before the next lookup.
            compose.mainClock.advanceTimeBy(2000)
            compose.onNodeWithContentDescription("Settings").performClick()
            compose.mainClock.advanceTimeBy(2000)
            // The OnClick semantics action is invoked directly on the last clickable node, in tree
            // order, that has the text "Logga ut".
            compose.onAllNodes(hasText("Logga ut") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
            compose.mainClock.advanceTimeBy(2000)
            // The same lookup is run again after the clock moves, so it presses whichever matching
            // node is last at that point.
            compose.onAllNodes(hasText("Logga ut") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
            compose.mainClock.advanceTimeBy(1000)
            // Logout counts as finished once the repository stops reporting a logged-in user,
            // waited for up to 10 s.
            compose.waitUntil(10_000) { !app.accountRepository.isLoggedIn() }
        }
        assertTrue(session.isNotEmpty() && session.all { it.revoked })
        // nextStartedActivity returns the next intent the application started that has not yet
        // been read, and removes it from the list.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, restart.component?.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the restart replaces the current task instead
        // of stacking on top of it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The launcher is built from the captured intent and only created, which is enough for it
        // to start its next screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, restart).create().get()
        assertEquals(LoginWallActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
        assertFalse(app.accountRepository.isLoggedIn())
    }
}
