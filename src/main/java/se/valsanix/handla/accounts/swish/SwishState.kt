package se.valsanix.handla.accounts.swish

/**
 * confirmationState starts at OPENING; polling sets POLLING, then SUCCESS or ERROR.
 */
enum class SwishState {
    SUCCESS,        // The payment was successful.
    OPENING,        // Opening Swish from an ICA perspective.
    UNDER_PROCESS,  // Swish is working on the payment
    COULD_NOT_OPEN, // let user manually open Swish
    ERROR,          // Swish originated error - something went wrong with the payment.
    POLLING         // Swish status is being polled
}
