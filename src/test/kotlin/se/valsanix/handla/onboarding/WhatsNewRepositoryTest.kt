package se.valsanix.handla.onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "what's new" pages show once: until the highest page id has been stored as shown. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)

    @Test
    fun pagesShowUntilMarkedShown() {
        val repository = WhatsNewRepository(context, prefs)
        assertTrue(repository.shouldShowWhatsNew())
        assertEquals(listOf(31), repository.getWhatsNewPages().map { it.id })

        repository.setWhatsNewShown()
        assertFalse(repository.shouldShowWhatsNew())
        assertTrue(repository.getWhatsNewPages().isEmpty())
    }

    @Test
    fun anUnreadableStoredIdCountsAsNothingShown() {
        prefs.edit().putString(WhatsNewRepository.WHATS_NEW, "not a number").commit()
        assertTrue(WhatsNewRepository(context, prefs).shouldShowWhatsNew())
    }
}
