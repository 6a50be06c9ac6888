/*
 * Switches the recipe survey on by adding a Recipe domain to the local gateway's shared config.
 * The test then opens the recipes tab and its saved tab, accepts the survey dialog and expects an
 * activity to start with the survey's url. The added entry is removed in finally, so other tests
 * in the same JVM see the config as it was. Every access to the gateway data takes its lock.
 */
package se.valsanix.handla.surveys

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.valsanix.handla.IcaApp
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.SignedInSession
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.recipes.openSavedTab
import se.valsanix.handla.recipes.viewWithText

/**
 * In-app surveys: with the recipe survey switched on in the gateway's feature config (domain Recipe, feature
 * SharedRecipesSurvey, its url setting), opening the recipes' saved tab offers the survey once; accepting it opens the
 * survey's url.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class RecipeSurveyJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so the application context is looked up again on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<IcaApp>()

    @Test
    fun savedRecipesTabOffersTheSurveyAndAcceptingOpensIt() {
        val url = "https://enkat.example/recept"
        // Has the same shape as the config's domain entries: a name and a features list, where
        // each feature carries a name, an enabled flag and a settings map.
        val survey = mapOf("name" to "Recipe", "features" to listOf(mapOf("name" to "SharedRecipesSurvey", "enabled" to true, "settings" to mapOf("url" to url))))
        @Suppress("UNCHECKED_CAST")
        val domains = synchronized(LocalServers.app.data.lock) { (LocalServers.app.data.root["config"] as Map<String, Any?>)["domains"] as MutableList<Any?> }
        synchronized(LocalServers.app.data.lock) { domains += survey }
        try {
            SignedInSession.start()
            // With autoAdvance off, the Compose test clock no longer moves on its own.
            compose.mainClock.autoAdvance = false
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                compose.awaitText("Butikens erbjudanden")
                // Setting selectedItemId switches tabs the same way a tap would.
                scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.navigation_view).selectedItemId = R.id.nav_recipe }
                // onActivity runs on the main thread, so the result is passed out through a local
                // variable and polled until the saved tab's title is in the view tree.
                compose.await {
                    var shown = false
                    scenario.onActivity { shown = viewWithText(it.window.decorView, it.getString(R.string.recipes_tab_title_saved)) != null }
                    shown
                }
                openSavedTab(scenario)
                compose.awaitText(app.getString(R.string.recipe_survey_title))
                compose.tapText(app.getString(R.string.survey_dialog_button_yes))
                // Takes started intents from the queue until it is empty and looks for one with
                // the survey's url; intents taken on one poll are not seen again.
                compose.await { generateSequence { shadowOf(app).nextStartedActivity }.any { it.dataString == url } }
            }
        } finally {
            // The entry is removed by equality even when the test fails.
            synchronized(LocalServers.app.data.lock) { domains -= survey }
        }
    }
}
