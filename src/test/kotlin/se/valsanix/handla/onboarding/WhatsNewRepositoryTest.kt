/*
 * Checks when the what's-new pages are offered. The repository reads a stored id from the
 * "UserPreferences" shared preferences and offers page 31 while that id is absent or unreadable.
 * It stops once setWhatsNewShown stores the id. A third test launches the activity under
 * Robolectric, with an empty Compose rule driving frames, and finds page 31's title both before
 * and after the activity is recreated.
 */
package se.valsanix.handla.onboarding

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.R

/** The "what's new" pages show once: until the highest page id has been stored as shown. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the same preferences file the repository is given, so a test can plant a value under
     * the repository's key.
     */
    private val prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun pagesShowUntilMarkedShown() {
        val repository = WhatsNewRepository(context, prefs)
        assertTrue(repository.shouldShowWhatsNew())
        // Page 31 is the only page offered here.
        assertEquals(listOf(31), repository.getWhatsNewPages().map { it.id })

        repository.setWhatsNewShown()
        assertFalse(repository.shouldShowWhatsNew())
        assertTrue(repository.getWhatsNewPages().isEmpty())
    }

    @Test
    fun anUnreadableStoredIdCountsAsNothingShown() {
        // commit writes before returning, so the repository built on the next line reads the
        // unparsable value.
        prefs.edit().putString(WhatsNewRepository.WHATS_NEW, "not a number").commit()
        assertTrue(WhatsNewRepository(context, prefs).shouldShowWhatsNew())
    }

    /** The screen keeps the pages it opened with when it is recreated, as on a rotation. */
    @Test
    fun theScreenKeepsItsPagesWhenRecreated() {
        val title = context.getString(R.string.whats_new_title_31)
        ActivityScenario.launch(WhatsNewActivity::class.java).use { scenario ->
            compose.onAllNodesWithText(title).onFirst().assertExists()
            scenario.recreate()
            compose.onAllNodesWithText(title).onFirst().assertExists()
        }
    }
}
