package se.valsanix.mss.ui.payment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaTopAppBar

class DiscountsAndBonusesTopBar(
    private val viewModel: DiscountsAndBonusesScreenViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The store name is null when no store is set. Tapping the title opens dev settings, not
        // navigation, and the action icon cancels the payment.
        IcaTopAppBar(
            title = stringResource(R.string.payment),
            storeName = viewModel.currentStore?.storeName,
            navIconId = Icons.AutoMirrored.Rounded.ArrowBack,
            shouldShowActionIcon = true,
            shouldShowStoreName = viewModel.shouldShowStoreName,
            onTitleClick = {
                viewModel.onEvent(
                    DiscountsAndBonusesScreenEvent.OnDevSettingsClick
                )
            },
            onNavigationClick = {
                viewModel.onEvent(
                    DiscountsAndBonusesScreenEvent.OnBackClick
                )
            },
            onActionClick = {
                viewModel.onEvent(
                    DiscountsAndBonusesScreenEvent.OnCancelPaymentClick
                )
            },
        )
    }
}
