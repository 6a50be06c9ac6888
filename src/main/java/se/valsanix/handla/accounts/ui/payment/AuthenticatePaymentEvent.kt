/*
 * Events for payment authentication: None as a placeholder, or GetPaymentTicket carrying posId and
 * cardId.
 */
package se.valsanix.handla.accounts.ui.payment

sealed interface AuthenticatePaymentEvent {
    data object None : AuthenticatePaymentEvent
    data class GetPaymentTicket(val posId: String, val cardId: String) :
        AuthenticatePaymentEvent
}
