/*
 * Checks that a signed-in user's main screen shows the bottom navigation and that each tab opens
 * its screen. The test signs in through SignedInSession, then launches MainActivity and waits for
 * the stores feed. It checks the navigation bar and the account tab's title, then clicks every tab
 * in turn. waitForScreen polls the fragment in content_view until it has the expected class and is
 * resumed.
 */
package se.valsanix.handla

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.accounts.account_v2.UserAccountFragment
import se.valsanix.handla.recipes.RecipesMainFragment
import se.valsanix.handla.shoppinglists.ShoppingListsMainFragment
import se.valsanix.handla.stores.StoresFeedFragment

/** A signed-in user's main shell: after the splash the start page; each bottom-navigation tab shows its screen. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class MainShellTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun bottomNavigationShowsEachTabsScreen() {
        // Sign-in and cookie consent run in their own activity launches before this one, so this
        // launch of MainActivity starts with a stored session.
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.waitForScreen(StoresFeedFragment::class.java)
            scenario.onActivity { main ->
                val navigation = main.findViewById<BottomNavigationView>(R.id.navigation_view)
                assertEquals(View.VISIBLE, navigation.visibility)
                // The account tab's title is expected to be "Anna", for the default user that
                // SignedInSession.start signs in.
                assertEquals("Anna", navigation.menu.findItem(R.id.nav_account).title)
            }
            // The stores tab comes last, so the loop also checks going back to the start screen
            // after the other tabs.
            for ((item, screen) in listOf(
                R.id.nav_recipe to RecipesMainFragment::class.java,
                R.id.nav_shopping_list to ShoppingListsMainFragment::class.java,
                R.id.nav_account to UserAccountFragment::class.java,
                R.id.nav_stores to StoresFeedFragment::class.java,
            )) {
                scenario.onActivity { it.findViewById<View>(item).performClick() }
                val shown = scenario.waitForScreen(screen)
                // isResumed alone would pass for a fragment whose view is not yet in the window;
                // the attachment check rules that out.
                assertTrue("$shown", shown.isResumed && shown.requireView().isAttachedToWindow)
            }
        }
    }

    private fun ActivityScenario<MainActivity>.waitForScreen(screen: Class<out Fragment>): Fragment {
        var shown: Fragment? = null
        // The compose rule's waitUntil serves as a general poller here, and it fails the test
        // after 10 seconds if no matching fragment is resumed.
        compose.waitUntil(10_000) {
            onActivity { shown = it.supportFragmentManager.findFragmentById(R.id.content_view) }
            // isInstance is false for null, so the !! is reached only once a fragment was found.
            screen.isInstance(shown) && shown!!.isResumed
        }
        return shown!!
    }
}
