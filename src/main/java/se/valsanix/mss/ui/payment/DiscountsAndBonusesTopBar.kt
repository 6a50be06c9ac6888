/*
 * Draws the payment screen's top app bar and forwards each tap to the view model as a
 * DiscountsAndBonusesScreenEvent. The back arrow sends OnBackClick, the close icon sends
 * OnCancelPaymentClick, and tapping the title sends OnDevSettingsClick.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaTopAppBar

/**
 * A plain class with an operator invoke, so callers draw the bar with topBar() inside composition.
 */
class DiscountsAndBonusesTopBar(
    private val viewModel: DiscountsAndBonusesScreenViewModel,
) {
    @Composable
    operator fun invoke() {
        // The subtitle is null when shouldShowStoreName is false or currentStore is null. takeIf
        // is applied to the possibly-null store name, so the bar then gets no subtitle.
        IcaTopAppBar(
            title = stringResource(R.string.payment),
            subtitle = viewModel.currentStore?.storeName.takeIf { viewModel.shouldShowStoreName },
            icon = Icons.AutoMirrored.Rounded.ArrowBack,
            actions = {
                IconButton(onClick = { viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnCancelPaymentClick) }) {
                    // The close icon is labelled with the cancel_purchase string for
                    // accessibility.
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = stringResource(R.string.cancel_purchase))
                }
            },
            onTitleClicked = {
                viewModel.onEvent(
                    DiscountsAndBonusesScreenEvent.OnDevSettingsClick
                )
            },
            onBackClicked = {
                viewModel.onEvent(
                    DiscountsAndBonusesScreenEvent.OnBackClick
                )
            },
        )
    }
}
