/*
 * Renders the body of the discounts-and-bonuses payment screen according to the view model's
 * discountMode. Bulk mode shows the discount list and Bonus mode shows the bonus list. Both get
 * the same currentTotals, the paymentFetchDataFailed flag and the view model's onEvent handler.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * directly wherever a scaffold content lambda is expected.
 */
class DiscountsAndBonusesContent(
    private val viewModel: DiscountsAndBonusesScreenViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Only the top and bottom insets from paddingValues are applied, so the start and end
        // insets have no effect here.
        Column(
            modifier = Modifier.padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding(),
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Any mode other than Bulk or Bonus leaves the column empty.
            when (viewModel.discountMode) {
                DiscountMode.Bulk -> {
                    // Nothing is drawn while the list for the active mode is still null.
                    viewModel.bulkItems?.let {
                        Discounts(
                            discounts = it,
                            totals = viewModel.currentTotals,
                            paymentFetchDataFailed = viewModel.paymentFetchDataFailed,
                            onEvent = viewModel::onEvent,
                        )
                    }
                }

                DiscountMode.Bonus -> {
                    viewModel.bonusItems?.let {
                        Bonuses(
                            bonuses = it,
                            totals = viewModel.currentTotals,
                            paymentFetchDataFailed = viewModel.paymentFetchDataFailed,
                            onEvent = viewModel::onEvent,
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
