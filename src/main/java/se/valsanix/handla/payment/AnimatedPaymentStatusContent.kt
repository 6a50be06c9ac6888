/*
 * Renders the payment screen's main area for one payment status, as the content lambda that an
 * AnimatedContent transition calls for each status it shows. The constructor fixes the top
 * spacing, the amount text and the back, approve and retry callbacks, and invoke picks one screen
 * for the status and hands those values on. Every branch pads 48 dp left and right, fills the
 * space and scrolls vertically, so long content stays reachable on short screens.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.handla.R

/**
 * Implements the function type that AnimatedContent expects for its content, so an instance can be
 * passed directly and is invoked with the animation scope and the status being shown.
 */
class AnimatedPaymentStatusContent(
    private val topPadding: Dp, private val onBack: () -> Unit, private val amount: String,
    private val onApprove: () -> Unit, private val onRetry: () -> Unit,
) : @Composable AnimatedContentScope.(PaymentStatus) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, paymentStatus: PaymentStatus) {
        // None and Loading put topPadding into the modifier's padding, while the other branches
        // pad only the sides and pass topPadding to the screen as a parameter. None and Loading
        // both show the loading screen, but only Loading adds the follow-instructions message.
        // Each branch calls rememberScrollState at its own place in the composition, so a scroll
        // position does not carry over when the status changes. Callbacks are wrapped in new
        // lambdas rather than passed as they are.
        when (paymentStatus) {
            is PaymentStatus.None -> PaymentScreenLoading(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 48.dp,
                        top = topPadding,
                        end = 48.dp
                    )
                    .verticalScroll(rememberScrollState())
            )

            is PaymentStatus.Cancelled -> PaymentCancelledContent(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 48.dp, end = 48.dp)
                    .verticalScroll(rememberScrollState()),
                topPadding = topPadding,
                onBack = { onBack() }
            )

            is PaymentStatus.Loading -> PaymentScreenLoading(
                modifier = Modifier
                    .padding(
                        start = 48.dp,
                        top = topPadding,
                        end = 48.dp
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                message = stringResource(id = R.string.label_follow_instructions)
            )

            is PaymentStatus.WaitingForApproval -> PaymentScreenProcessing(
                modifier = Modifier
                    .padding(
                        start = 48.dp,
                        end = 48.dp
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                topPadding = topPadding,
                amount = amount,
                isRefund = paymentStatus.isRefund,
                onApprove = { onApprove() }
            )

            is PaymentStatus.Approved -> PaymentConfirmationScreen(
                modifier = Modifier
                    .padding(
                        start = 48.dp,
                        end = 48.dp
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                topPadding = topPadding,
                amount = amount,
                isRefund = paymentStatus.isRefund,
                onBack = { onBack() }
            )

            is PaymentStatus.Error -> PaymentErrorScreen(
                modifier = Modifier
                    .padding(
                        start = 48.dp,
                        end = 48.dp
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                topPadding = topPadding,
                error = paymentStatus.error,
                onRetry = { onRetry() },
                onBack = { onBack() }
            )
        }
    }
}
