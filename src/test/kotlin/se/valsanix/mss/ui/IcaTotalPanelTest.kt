/*
 * Two Robolectric Compose tests render IcaTotalPanel inside ICA_MSS_AndroidTheme and look up the
 * texts it shows: the item count as "3 varor", discount and total with " kr", and the "Att betala"
 * label when no item count is passed.
 */
package se.valsanix.mss.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.valsanix.mss.ui.common.IcaTotalPanel
import se.valsanix.mss.ui.theme.ICA_MSS_AndroidTheme

@RunWith(RobolectricTestRunner::class)
class IcaTotalPanelTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun showsItemCountDiscountAndTotal() {
        rule.setContent {
            ICA_MSS_AndroidTheme { IcaTotalPanel(itemCount = 3, discount = 10f, total = 99.5f) }
        }
        rule.onNodeWithText("3 varor").assertExists()
        // The expected text is how Kotlin turns the Float 10f into a string, followed by " kr".
        rule.onNodeWithText("10.0 kr").assertExists()
        rule.onNodeWithText("99.5 kr").assertExists()
    }

    @Test
    fun negativeItemCountShowsToPayLabel() {
        rule.setContent {
            ICA_MSS_AndroidTheme { IcaTotalPanel(discount = 0f, total = 5f) }
        }
        rule.onNodeWithText("Att betala").assertExists()
    }
}
