/*
 * Builds the payment screen's top app bar from view model state: a fixed payment title, an
 * optional store-name subtitle, and receipt and cancel actions. The back, receipt and cancel
 * clicks become PaymentScreenEvents sent to the view model's onEvent. A title click calls the view
 * model's dev settings toggle instead.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaTopAppBar

@Composable
fun PaymentScreenTopBar(viewModel: PaymentScreenViewModel, colors: IcaColors) {
    val paymentTitle = stringResource(R.string.payment)
    val currentStore = viewModel.currentStore
    // storeName is null when there is no current store, so the subtitle is then null whatever
    // showStoreName says.
    val storeName = currentStore?.storeName
    val showStoreName = viewModel.shouldShowStoreName

    // Remembered with viewModel as the key, so each recomposition passes the same lambda instance
    // and only a new view model creates new ones; the three handlers below follow the same rule.
    val onShowReceiptClick: () -> Unit = remember(viewModel) {
        { viewModel.onEvent(PaymentScreenEvent.OnShowReceiptClick) }
    }

    val onDevModeToggled: () -> Unit = remember(viewModel) {
        { viewModel.toggleDevSettingsPanel() }
    }

    val onNavigateBack: () -> Unit = remember(viewModel) {
        { viewModel.onEvent(PaymentScreenEvent.OnBackClick) }
    }

    val onCancelPayment: () -> Unit = remember(viewModel) {
        { viewModel.onEvent(PaymentScreenEvent.OnCancelPaymentClick) }
    }

    // The subtitle is the store name only when showStoreName is true, so a false flag hides an
    // existing name.
    IcaTopAppBar(
        title = paymentTitle,
        subtitle = storeName.takeIf { showStoreName },
        icon = Icons.AutoMirrored.Rounded.ArrowBack,
        actions = {
            IconButton(onClick = onShowReceiptClick) {
                // The receipt icon is a drawable fixed at 24 dp, and its content description is a
                // literal instead of a string resource.
                Icon(
                    painter = painterResource(R.drawable.ic_shopping_cart),
                    contentDescription = "Kvitto",
                    modifier = Modifier.size(24.dp),
                    tint = colors.linkPrimaryDefault
                )
            }
            // The cancel button asks before the payment is aborted.
            IconButton(onClick = onCancelPayment) {
                // The close icon uses a vector image at the default icon size and shares its tint
                // with the receipt icon.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = stringResource(R.string.cancel_purchase),
                    tint = colors.linkPrimaryDefault
                )
            }
        },
        onTitleClicked = onDevModeToggled,
        onBackClicked = onNavigateBack,

    )
}
