/*
 * Builds LauncherActivity through Robolectric and reads the intent it starts: without a session it
 * goes to LoginWallActivity and finishes, and after LocalServers.signIn it goes to MainActivity.
 * The logged-out case then launches the wall from that very intent to check that both sign-in
 * buttons are shown.
 */
package se.valsanix.handla.launcher

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity
import se.valsanix.handla.MainActivity

/** The app starts at LauncherActivity; a user who is not logged in is sent to the login wall and its choices. */
@RunWith(AndroidJUnit4::class)
class LauncherActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun loggedOutUserGoesToLoginWall() {
        // Only create() runs; the started intent is already recorded by then.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(LoginWallActivity::class.java.name, next.component?.className)
        assertTrue(launcher.isFinishing)
        // Launching from the captured intent shows the wall as the launcher would open it.
        ActivityScenario.launch<LoginWallActivity>(next).use {
            compose.onNodeWithText("Logga in med BankID").assertExists()
            compose.onNodeWithText("Logga in med lösenord").assertExists()
        }
    }

    @Test
    @Config(application = LocalServersApp::class)
    fun signedInUserGoesToMain() {
        // Signing in through a wall activity first stores a session, which a new launcher then
        // finds.
        ActivityScenario.launch(LoginWallActivity::class.java).use { scenario -> scenario.onActivity { LocalServers.signIn(it) } }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().get()
        assertEquals(MainActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
    }
}
