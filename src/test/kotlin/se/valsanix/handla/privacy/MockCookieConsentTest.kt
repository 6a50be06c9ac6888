/*
 * Checks the mock-consent flag in "AppPreferences", set and read through extension functions on
 * SharedPreferences: it reads true once and then false, because reading it clears it.
 */
package se.valsanix.handla.privacy

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The debug setting that mocks a missing cookie consent holds for one read only. */
@RunWith(RobolectricTestRunner::class)
class MockCookieConsentTest {
    @Test
    fun theMockedConsentIsResetByReadingIt() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        prefs.setMockCookieConsent(true)
        assertTrue(prefs.getMockCookieConsent())
        // The first read reset the flag.
        assertFalse(prefs.getMockCookieConsent())
    }
}
