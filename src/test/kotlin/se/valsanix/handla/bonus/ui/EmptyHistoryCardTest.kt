/*
 * Renders EmptyHistoryCard directly and checks that the empty-history string shows only when the
 * list of months is empty.
 */
package se.valsanix.handla.bonus.ui

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.handla.R
import se.valsanix.handla.bonus.models.HistoricalBalance

@RunWith(RobolectricTestRunner::class)
class EmptyHistoryCardTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Read from the resources rather than written out, so the test does not depend on the string's
     * wording.
     */
    private val emptyText: String
        get() = ApplicationProvider.getApplicationContext<Context>().getString(R.string.bonus_history_empty)

    @Test
    fun emptyHistoryShowsTheEmptyText() {
        rule.setContent { EmptyHistoryCard(emptyList()) }
        rule.onNodeWithText(emptyText).assertExists()
    }

    @Test
    fun historyWithMonthsShowsNoEmptyText() {
        // A single month is enough for the card to treat the history as non-empty; its numbers are
        // not checked.
        val month = HistoricalBalance("03", 2024, 25, 10, 120, emptyList())
        rule.setContent { EmptyHistoryCard(listOf(month)) }
        rule.onNodeWithText(emptyText).assertDoesNotExist()
    }
}
