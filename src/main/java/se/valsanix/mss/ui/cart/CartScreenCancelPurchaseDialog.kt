/*
 * Assembles the cancel-purchase confirmation dialog from string resources and store configuration,
 * then delegates rendering to IcaDialog. The button labels are upper-cased and the two click
 * handlers are remembered per view model.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaDialog
import se.valsanix.mss.ui.utils.ifFalseThen

/**
 * Dialog asking the user to confirm or cancel the purchase.
 * Shows "Cancel purchase" (with personal help text when applicable), YES / NO buttons, and dispatches
 * [CartScreenEvent.OnCancelTripConfirmedClick] or [CartScreenEvent.OnCancelTripCancelledClick].
 */
internal class CartScreenCancelPurchaseDialog(
    private val viewModel: CartScreenViewModel,
) {
    /**
     * Because this is an extension on AnimatedVisibilityScope, it can only be called from inside
     * an animated-visibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val title = stringResource(id = R.string.cancel_purchase)
        // The condition is true only when aborting is enabled for the current store and the user
        // could not have basket controls. The Boolean and the help lambda go through ifFalseThen,
        // which gives a nullable message.
        val text: String? = (viewModel.zeroFrictionConfiguration.isAbortPurchaseEnabledForCurrentStore() && !viewModel.userCouldHaveBasketControls()).ifFalseThen(CancelPurchasePersonalHelp)
        // Kotlin's uppercase() is locale-invariant, so the label casing does not depend on the
        // device locale.
        val confirmBtn = stringResource(id = R.string.cancel_purchase_yes).uppercase()
        val dismissBtn = stringResource(id = R.string.cancel_purchase_no).uppercase()
        // The callbacks are keyed on viewModel, so IcaDialog receives the same instances across
        // recompositions.
        val onConfirm: () -> Unit = remember(viewModel) { { viewModel.onEvent(CartScreenEvent.OnCancelTripConfirmedClick) } }
        val onDismiss: () -> Unit = remember(viewModel) { { viewModel.onEvent(CartScreenEvent.OnCancelTripCancelledClick) } }
        IcaDialog(title = title, message = text, positiveButtonText = confirmBtn, negativeButtonText = dismissBtn, onPositiveButtonClick = onConfirm, onNegativeButtonClick = onDismiss)
    }
}
