/*
 * Four singleton determination outcomes form a closed set, so a when expression over them needs no
 * else branch.
 */
package se.valsanix.mss.models.controls

sealed class CheckoutControlsDeterminationStatus {
    data object NotDetermined: CheckoutControlsDeterminationStatus()

    data object Error: CheckoutControlsDeterminationStatus()

    data object ControlNeeded: CheckoutControlsDeterminationStatus()

    data object ControlNotNeeded: CheckoutControlsDeterminationStatus()
}
