/*
 * Lays out the payment screen body inside a BoxWithConstraints, where maxHeight is known. It sizes
 * the top spacing from the available height, applies the scaffold's vertical insets and animates
 * between the status screens that AnimatedPaymentStatusContent builds. The constructor captures
 * the status and callbacks, and invoke runs as the box's content.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PaymentScreenBoxContent(
    private val topPaddingMultiplier: Float,
    private val paddingValues: PaddingValues,
    private val paymentStatus: PaymentStatus,
    private val onBack: () -> Unit,
    private val amount: String,
    private val onApprove: () -> Unit,
    private val onRetry: () -> Unit,
) : @Composable BoxWithConstraintsScope.() -> Unit {

    @Composable
    override fun BoxWithConstraintsScope.invoke() {

        // Scales the box's maximum height: a multiplier of 0.1 with maxHeight 800.dp gives 80.dp,
        // which every status screen receives.
        val topPadding = topPaddingMultiplier * maxHeight

        // Only the top and bottom of paddingValues are applied, and the side insets are left out.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Animates whenever paymentStatus changes to a value not equal to the previous one.
            // The label names this transition in Compose tooling.
            AnimatedContent(
                targetState = paymentStatus,
                label = "paymentScreenContent",
                content =
                AnimatedPaymentStatusContent(
                    topPadding = topPadding,
                    onBack = onBack,
                    amount = amount,
                    onApprove = onApprove,
                    onRetry = onRetry
                )
            )
        }
    }
}
