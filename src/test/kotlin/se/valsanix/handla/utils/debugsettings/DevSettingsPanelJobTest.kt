/*
 * Drives the settings flow in a Robolectric-hosted Compose app and checks both the screen and the
 * environment choice it stores. The first test reads the URL the network module builds from the
 * stored environment, unlocks and opens the developer panel, clicks the radio under one label,
 * waits for that choice to be stored and reads the URL again. The second test hosts a single
 * expandable section and records the events it sends.
 */
package se.valsanix.handla.utils.debugsettings

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.EnvironmentV2
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.await
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.di.NetworkModule
import se.valsanix.mss.ui.common.debug.IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked

/**
 * The settings' version text unlocks the Debug row, which opens the developer panel; switching the environment
 * there moves the app's URLs to that environment (the network module builds them from the stored choice).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class DevSettingsPanelJobTest {
    /**
     * An empty rule launches no activity of its own, so each test supplies one: through
     * openAccountTab, or through an ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The h2000dp qualifier on the class makes the screen 2000dp tall.
     */
    @Test
    fun debugRowOpensThePanelWhoseEnvironmentSwitchChangesTheUrls() = compose.openAccountTab {
        val app = ApplicationProvider.getApplicationContext<LocalServersApp>()
        val prefs = app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE)
        // Before anything is touched, the URL built from the stored preferences is the local
        // gateway, so the later assertion proves that the switch changed it.
        assertEquals(LocalServers.app.gatewayUrl, NetworkModule.environmentProvider(prefs, ConfigStorage(app)).getDynamicUrl().toString())

        compose.onAllNodesWithContentDescription("Settings", useUnmergedTree = true).onFirst().performClick()
        // Seven taps on the version text are what unlock the Debug row; the row is tapped next and
        // would not be found without them.
        repeat(7) { compose.tapText("Appversion 4.74.0") }
        compose.tapText("Debug")
        compose.awaitText("Environment")
        // The radio button under the "VER" label.
        val ver = compose.onAllNodesWithText("VER", useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInWindow
        // The radio has no text of its own, so it is found by where it sits: a node with a
        // Selected property, horizontally centred on the label within one pixel and lower on the
        // screen than the label's top.
        compose.onAllNodes(
            SemanticsMatcher("radio under VER") {
                SemanticsProperties.Selected in it.config && abs(it.boundsInWindow.center.x - ver.center.x) < 1f &&
                    it.boundsInWindow.top > ver.top
            },
            useUnmergedTree = true,
        ).onFirst().performClick()

        // The click stores the choice asynchronously, so the test polls storage instead of reading
        // the URL at once.
        compose.await { ConfigStorage(app).getEnvironmentV2() == EnvironmentV2.VER }
        // (the tracking host stays on the local collector: LocalServersApp overrides it for every environment)
        assertEquals(EnvironmentV2.VER.baseUrl, NetworkModule.environmentProvider(prefs, ConfigStorage(app)).getDynamicUrl().toString())
    }

    /** A tap on a section's header sends the section's click, which opens or closes it. */
    @Test
    fun aSectionHeaderTapSendsTheSectionClick() {
        // Collects every event the section sends, so the assertion can also catch extra or
        // repeated events.
        val events = mutableListOf<Any>()
        // use closes the scenario after the block, so the click and the assertion have to run
        // inside it while the activity still exists.
        ActivityScenario.launch(ComponentActivity::class.java).use { scenario ->
            scenario.onActivity {
                it.setContent { ExpandableSection("Felsimulering", false, false, true, onCheckedChange = {}, onEvent = { e -> events += e }) }
            }
            // substring lets the header match even when its text holds more than the title.
            compose.onNodeWithText("Felsimulering", substring = true).performClick()
            // Exactly one event is expected, and it is the section click object.
            assertEquals(listOf(OnErrorProvocationSectionClicked), events)
        }
    }
}
