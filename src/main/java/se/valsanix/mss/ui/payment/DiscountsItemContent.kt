/*
 * Draws one row of a lazy list, chosen by index: a Discount becomes a discount row marked selected
 * when activated and unavailable when non-selectable, a header placeholder becomes the discount
 * title, and any other item draws nothing.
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
 * index addresses items, while allItems only decides whether the header shows any description.
 */
class DiscountsItemContent(
    private val items: List<Any>,
    private val isErrorPending: Boolean,
    private val onEvent: (DiscountsAndBonusesScreenEvent) -> Unit,
    private val allItems: List<Any>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws; with one entry in allItems the header description is
        // empty, and with two or more it is the disclaimer.
        when (val item = items[index]) {
            is Discount -> {
                val modifier = Modifier.padding(start = 1.dp, end = 1.dp)
                val isActivated = item.status == DiscountStatus.Activated
                // A pending error makes every row unavailable, whatever its status.
                val isDisabled = item.status == DiscountStatus.NonSelectable || isErrorPending

                val onDiscountClick: (id: String) -> Unit =
                    remember(onEvent) {
                        { onEvent(DiscountsAndBonusesScreenEvent.OnDiscountClick(it)) }
                    }
                DiscountItem(
                    item = item,
                    isSelected = isActivated,
                    isUnavailable = isDisabled,
                    modifier = modifier,
                    onClicked = onDiscountClick
                )
            }
            is HeaderItemPlaceholder -> HeaderContent(
                title = stringResource(R.string.discount_title),
                description = if (allItems.size > 1) stringResource(R.string.discount_text_disclaimer) else ""
            )
            else -> Unit
        }
    }
}
