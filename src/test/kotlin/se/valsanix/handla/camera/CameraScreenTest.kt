package se.valsanix.handla.camera

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.R
import se.valsanix.handla.appconfiguration.ConfigStorage

@RunWith(RobolectricTestRunner::class)
class CameraScreenTest {
    @get:Rule val rule = createComposeRule()

    /** The top bar's flash button turns the flash on and leaves the camera open. */
    @Test
    fun theFlashButtonTurnsTheFlashOn() {
        val viewModel = CameraViewModel(ConfigStorage(ApplicationProvider.getApplicationContext<Context>()))
        var closed = false
        // The loading spinner turns for ever: frames are not awaited.
        rule.mainClock.autoAdvance = false
        rule.setContent { CameraScreen(viewModel, R.string.scan_item) { closed = true } }
        // The top bar's buttons: close, flash, developer settings.
        rule.onAllNodes(hasClickAction())[1].performClick()
        rule.waitForIdle()
        assertTrue(viewModel.isFlashOn)
        assertFalse(closed)
    }
}
