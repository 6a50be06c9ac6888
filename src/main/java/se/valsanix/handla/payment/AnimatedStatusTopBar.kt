/*
 * Chooses the payment screen's top bar from the current payment status, written as AnimatedContent
 * content so the bar animates along with status changes.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors

class AnimatedStatusTopBar(
    private val onAbort: () -> Unit,
    private val title: String,
    private val onBack: () -> Unit,
) : @Composable AnimatedContentScope.(PaymentStatus) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, paymentStatus: PaymentStatus) {
        when (paymentStatus) {
            is PaymentStatus.Loading, is PaymentStatus.WaitingForApproval -> PaymentTopBarWithAbort(
                onAbort = onAbort
            )

            is PaymentStatus.Error -> when (paymentStatus.error) {
                // Only these two errors get a close icon that calls onBack; any other error gets a
                // bar with no action, as do Approved, Cancelled and None. While the status is
                // Loading or WaitingForApproval the bar offers abort instead, and that bar is not
                // given the title.
                PaymentError.GeneralError, PaymentError.PaymentFailed -> PaymentTopBarWithLeadingIcon(
                    title = title,
                    backgroundColor = Colors.icaWhite,
                    icon = R.drawable.ic_close,
                    onBack = { onBack() }
                )

                else -> PaymentTopBarBlank(title = title, backgroundColor = Colors.icaWhite)
            }

            is PaymentStatus.Approved, is PaymentStatus.Cancelled, is PaymentStatus.None -> PaymentTopBarBlank(
                title = title,
                backgroundColor = Colors.icaWhite
            )
        }
    }
}
