/*
 * Kinds of payment failure as singletons; None means no error, so the value stays non-null.
 */
package se.valsanix.handla.payment

sealed class PaymentError {
    data object None : PaymentError()
    data object ServicesError : PaymentError()
    data object AmountTooHigh : PaymentError()
    data object GeneralError : PaymentError()
    data object PaymentFailed : PaymentError()
}
