/*
 * Runs two end-to-end flows on LocalServersApp. In the first, an immediate update is made
 * available on app.appUpdates, the remote config sets the same version as the minimum, and the
 * test waits for the immediate flow to be shown. In the second, the happy review is switched on,
 * the review preferences are seeded to meet its rules, and the test moves from the lists tab to
 * the stores tab and waits for the review dialog fragment.
 */
package se.valsanix.handla.utils

import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDate
import java.util.Calendar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.happyreview.HappyReviewManager
import se.valsanix.handla.shoppinglists.waitFor

/**
 * On the Play Store's update service of the test host, an update above the app's required minimum opens the
 * immediate update flow; with no update, a customer who meets the review rules gets the happy-review prompt when
 * leaving the lists.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class InAppUpdateJobTest {
    private val app = ApplicationProvider.getApplicationContext<LocalServersApp>()

    /**
     * Activates the local servers' remote config values together with the given key/value pairs.
     */
    private fun remoteConfig(vararg values: Pair<String, String>) =
        FirebaseRemoteConfig.getInstance().setActivatedValues(LocalServers.mss.remoteConfigValues() + values)

    @Test
    fun aRequiredUpdateOpensTheImmediateUpdateFlow() {
        // The available version code is the same number as the minimum set on the next line.
        app.appUpdates.setUpdateAvailable(26047500, AppUpdateType.IMMEDIATE)
        remoteConfig("app_version_minimum" to "26047500")
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { app.appUpdates.isImmediateFlowVisible }
        }
    }

    @Test
    fun withNoUpdateTheReviewPromptShowsWhenLeavingTheLists() {
        remoteConfig("android_happy_review_enabled" to "true")
        // In use for three months, and logged in the two weeks before this one.
        val week = Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
        app.getSharedPreferences(HappyReviewManager.HAPPY_REVIEW_PREFS, Context.MODE_PRIVATE).edit()
            .putString(HappyReviewManager.FIRST_LOGIN_DATE, LocalDate.now().minusDays(90).toString())
            .putInt(HappyReviewManager.PREVIOUS_LOGIN_WEEK, if (week == 1) 52 else week - 1)
            .putInt(HappyReviewManager.RECURRING_WEEKLY_LOGINS, 2)
            .commit()
        SignedInSession.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            fun shows(tag: String): Boolean {
                var shown = false
                // Looks up the fragment by tag on the main thread; a fragment that is missing or
                // not added counts as not shown.
                scenario.onActivity { shown = it.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true }
                return shown
            }
            fun tab(id: Int) = scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = id }
            // The feed must show first, then the lists, so that leaving the lists for the stores
            // tab is what brings up the review dialog.
            waitFor { shows("Feed") }
            tab(R.id.nav_shopping_list)
            waitFor { shows("ShoppingListsMainFragment") }
            tab(R.id.nav_stores)
            waitFor { shows("HappyReviewDialog") }
        }
    }
}
