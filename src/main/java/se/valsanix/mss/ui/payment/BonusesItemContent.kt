/*
 * Draws one row of a lazy list, chosen by index: a Discount becomes a bonus row whose selected and
 * unavailable flags follow its status, a header placeholder becomes the bonus title and text, and
 * any other item draws nothing.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.HeaderItemPlaceholder
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.DiscountStatus

/**
 * index addresses items, while allItems only decides whether the header adds a disclaimer.
 */
class BonusesItemContent(
    private val items: List<Any>,
    private val isErrorPending: Boolean,
    private val onEvent: (DiscountsAndBonusesScreenEvent) -> Unit,
    private val allItems: List<Any>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws; with two or more entries in allItems, the header text
        // gets a space and the disclaimer appended.
        when (val item = items[index]) {
            is Discount -> {
                val modifier = Modifier.padding(start = 1.dp, end = 1.dp)
                val isActivated = item.status == DiscountStatus.Activated
                // A pending error makes every row unavailable, whatever its status.
                val isDisabled = item.status == DiscountStatus.NonSelectable || isErrorPending

                // Bonus clicks are reported with the same event as discount clicks
                val onBonusClick: (id: String) -> Unit =
                    remember(onEvent) {
                        { onEvent(DiscountsAndBonusesScreenEvent.OnDiscountClick(it)) }
                    }
                // The remembered handler is rebuilt only when onEvent changes.
                BonusItem(
                    item = item,
                    isSelected = isActivated,
                    isUnavailable = isDisabled,
                    modifier = modifier,
                    onClicked = onBonusClick
                )
            }
            is HeaderItemPlaceholder -> HeaderContent(
                title = stringResource(R.string.bonus_title),
                description = stringResource(R.string.bonus_text) +
                        if (allItems.size > 1) " " + stringResource(R.string.bonus_disclaimer) else ""
            )
            else -> Unit
        }
    }
}
