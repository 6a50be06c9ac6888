/*
 * Adapts a PaymentScreenViewModel to a one-argument function taking a PaymentScreenEvent and
 * returning Unit. Each call is passed on to that view model's onEvent.
 */
package se.valsanix.mss.ui.payment

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to PaymentScreenViewModel.onEvent on the given receiver.
internal class PaymentScreenOnEventReference(receiver: Any) : FunctionReferenceImpl(
    1,
    receiver,
    PaymentScreenViewModel::class.java,
    "onEvent",
    "onEvent(Lse/valsanix/mss/ui/payment/PaymentScreenEvent;)V",
    0
), Function1<PaymentScreenEvent, Unit> {

    /**
     * The cast fails with ClassCastException if the receiver is not a PaymentScreenViewModel.
     */
    override operator fun invoke(p1: PaymentScreenEvent) {
        (receiver as PaymentScreenViewModel).onEvent(p1)
    }
}
