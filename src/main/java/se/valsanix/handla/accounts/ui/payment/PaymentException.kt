/*
 * Throwable subclass carrying an optional message for payment failures.
 */
package se.valsanix.handla.accounts.ui.payment

class PaymentException(message: String?) : Throwable(message)
