/*
 * Renders a centred change-card button below the payment camera, but only when the list does not
 * hold exactly one card. A tap and the accessibility action run the same steps. They log the
 * event, clear the selected card by passing null, then call onChangeCard.
 */
package se.valsanix.handla.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.analytics.logMobilePaymentChangeCard
import se.valsanix.handla.compose.ui.StandardRedButton

class PaymentCameraCardChangeButton(
    private val cards: List<PayCard>,
    private val onSelectCard: (PayCard?) -> Unit,
    private val onChangeCard: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The test is size != 1, so an empty list also shows the button, while a single card draws
        // nothing.
        if (cards.size != 1) {
            Box(
                modifier =
                    Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                StandardRedButton(
                    modifier =
                        Modifier
                            .align(Alignment.Center)
                            .height(40.dp)
                            .clearAndSetSemantics {
                                role = Role.Button
                                onClick("Byta kort att betala med") {
                                    logMobilePaymentChangeCard()
                                    // The selection is cleared before onChangeCard runs, so
                                    // whatever onChangeCard starts sees no card chosen.
                                    onSelectCard(null)
                                    onChangeCard()
                                    // Returning true reports the accessibility action as handled.
                                    true
                                }
                                contentDescription = "Byt kort att betala med"
                            },
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    text = stringResource(R.string.label_change_card),
                    onClick = {
                        logMobilePaymentChangeCard()
                        onSelectCard(null)
                        onChangeCard()
                    },
                )
            }
        }
    }
}
