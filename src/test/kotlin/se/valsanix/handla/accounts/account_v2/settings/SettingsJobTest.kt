/*
 * Opens the account tab, taps the settings icon and then the technical information row, and waits
 * for the app-version label. It reuses the shared helpers from the account_v2 package.
 */
package se.valsanix.handla.accounts.account_v2.settings

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.accounts.account_v2.awaitText
import se.valsanix.handla.accounts.account_v2.openAccountTab
import se.valsanix.handla.accounts.account_v2.tapText

/** The account's settings menu lists its rows and opens the technical information. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class, qualifiers = "h2000dp")
class SettingsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsOpenTechnicalInformation() = compose.openAccountTab {
        // Several nodes can carry the Settings description, and the first one in the unmerged tree
        // is clicked. No wait is needed first, because openAccountTab has already waited for the
        // greeting.
        compose.onAllNodesWithContentDescription("Settings", useUnmergedTree = true).onFirst().performClick()
        compose.tapText("Teknisk information")
        // App-version is matched as a substring, so a label followed by the version number still
        // matches.
        compose.awaitText("App-version")
    }
}
