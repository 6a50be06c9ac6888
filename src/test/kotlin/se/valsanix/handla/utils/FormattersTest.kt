/*
 * Sets the default locale to US around each test and restores it afterwards. It then checks
 * Formatters on readable and unreadable input: quantity with unit, date, whether a date counts as
 * ongoing, and opening hours.
 */
package se.valsanix.handla.utils

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import se.valsanix.handla.shoppinglists.Quantity

/** How quantities, dates and opening hours are written out for the user. */
class FormattersTest {
    /**
     * Read when the instance is created, before fixLocale runs, so restoreLocale brings back the
     * locale the JVM had.
     */
    private val locale = Locale.getDefault()

    @Before
    fun fixLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun aQuantityShowsOnlyWithAnAmountAndARealUnit() {
        assertEquals("1.5 kg", Formatters.getFormattedQuantityAndUnit(Quantity(1.5f, "kg")))
        assertEquals("3 st", Formatters.getFormattedQuantityAndUnit(Quantity(3.0f, "st")))
        // Unit "x", a zero amount and a null quantity each give an empty string.
        assertEquals("", Formatters.getFormattedQuantityAndUnit(Quantity(2f, "x")))
        assertEquals("", Formatters.getFormattedQuantityAndUnit(Quantity(0f, "kg")))
        assertEquals("", Formatters.getFormattedQuantityAndUnit(null))
    }

    @Test
    fun datesComeOutAsIsoDaysAndUnreadableOnesUnchanged() {
        // The compact form 20250301 and the ISO form give the same day; text that is not a date
        // comes back unchanged.
        assertEquals("2025-03-01", Formatters.formatDate("20250301"))
        assertEquals("2025-03-01", Formatters.formatDate("2025-03-01"))
        assertEquals("soon", Formatters.formatDate("soon"))
    }

    @Test
    fun aDateFromTheYear2099OnIsOngoing() {
        assertTrue(Formatters.isDateOngoing("2099-12-31"))
        assertFalse(Formatters.isDateOngoing("20250101"))
        assertFalse(Formatters.isDateOngoing("never"))
    }

    @Test
    fun openingHoursGetALeadingZeroAndAnEnDash() {
        // "8-20" becomes "08 – 20": the single-digit hour gets a leading zero and the hyphen
        // becomes a spaced en dash.
        assertEquals("08 \u2013 20", Formatters.makeOpenHoursNicer("8-20"))
        assertEquals("10 \u2013 22", Formatters.makeOpenHoursNicer("10-22"))
        assertEquals("stängt", Formatters.makeOpenHoursNicer("stängt"))
    }
}
