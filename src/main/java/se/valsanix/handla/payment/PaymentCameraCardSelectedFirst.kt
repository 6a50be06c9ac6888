/*
 * Forwards each card the user selects to the view model's setCard, usable wherever a (PayCard) ->
 * Unit callback is expected.
 */
package se.valsanix.handla.payment

import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel

internal class PaymentCameraCardSelectedFirst(private val viewModel: PaymentViewModel) : (PayCard) -> Unit {
    override fun invoke(it: PayCard) {
        viewModel.setCard(it)
    }
}
