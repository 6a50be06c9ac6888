package se.valsanix.handla.common.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import se.valsanix.handla.LocalServers
import se.valsanix.handla.LocalServersApp
import se.valsanix.handla.LoginWallActivity

/** The login wall's theme button switches the app between light and dark, as far as Remote Config allows dark mode. */
@RunWith(AndroidJUnit4::class)
@Config(application = LocalServersApp::class)
class ThemeJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun lightAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

    private fun remoteDarkMode(enabled: Boolean) = FirebaseRemoteConfig.getInstance().setActivatedValues(
        LocalServers.mss.remoteConfigValues() + (ThemeConfig.REMOTE_CONFIG_DARK_MODE to enabled.toString()))

    private fun tap(label: String, then: String, nightMode: Int) {
        compose.onNodeWithText(label).performClick()
        compose.waitUntil(5_000) {
            compose.onAllNodes(hasText(then)).fetchSemanticsNodes().isNotEmpty() && AppCompatDelegate.getDefaultNightMode() == nightMode
        }
    }

    /** Light → dark is applied; dark → system is stored, but with dark mode off in Remote Config the app stays light. */
    @Test
    fun themeButtonSwitchesTheModeAsRemoteConfigAllows() {
        ActivityScenario.launch(LoginWallActivity::class.java).use {
            remoteDarkMode(enabled = true)
            tap("Mörkt läge", then = "Ljust läge", AppCompatDelegate.MODE_NIGHT_YES)
            remoteDarkMode(enabled = false)
            tap("Ljust läge", then = "Mörkt läge", AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
