/*
 * Text and a button action for showing a payment error to the user.
 */
package se.valsanix.handla.payment

data class PaymentErrorUiItem(
    val header: String,
    val message: String,
    val buttonText: String,
    val onClick: () -> Unit,
)
