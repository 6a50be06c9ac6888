package se.valsanix.mss.ui.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.R
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.IcaErrorDialogEvent
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

// Shows the error dialog's action buttons for the given failure reason; other reasons show none.
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun ErrorDialogButtons(reason: Any, onEvent: (IcaErrorDialogEvent) -> Unit) {
    // Read once so every branch uses the same theme colors.
    val colors: IcaColors = localIcaColors.current

    // reason is typed Any and the when has no else branch, so a reason not listed here compiles
    // fine and renders an empty area.
    when (reason) {
        is TripState.PaymentFetchDataFailed.FailedReason.Network -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnDismissClick) }
                    },
                ) {
                    // The explicit color overrides the button's content color for the label.
                    // uppercase() is locale-invariant, so the label casing does not depend on the
                    // device language.
                    Text(
                        text = stringResource(id = R.string.ok_label).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }

        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToActivate,
        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToDeactivate,
        -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                // Activation and deactivation failures send their own dismiss event rather than
                // OnDismissClick, so those events are handled separately from the network
                // dismissal.
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnOptionalDiscountErrorDismissClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.ok_label).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }

        is TripState.CheckoutDiscountOperationFailed.FailedReason.FailedToRecoverDiscounts -> {
            // Alignment.End puts each button flush right in its own row. Their order here (try
            // again, progress to payment, contact staff) is the order shown from top to bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp),
                horizontalAlignment = Alignment.End,
            ) {
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnTryAgainClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.error_dialog_try_again).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnProgressToPaymentClick) }
                    },
                ) {
                    ProgressToPaymentButtonLabel(localIcaColors = colors)
                }
                TextButton(
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                    onClick = remember(onEvent) {
                        { onEvent(IcaErrorDialogEvent.OnContactStoreStaffClick) }
                    },
                ) {
                    Text(
                        text = stringResource(id = R.string.error_dialog_contact_store_staff).uppercase(),
                        style = mssTypography.h6,
                        color = colors.foregroundPrimary,
                    )
                }
            }
        }
    }
}
