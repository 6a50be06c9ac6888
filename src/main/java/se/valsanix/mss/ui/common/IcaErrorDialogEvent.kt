/*
 * Models the user actions an error dialog can emit as singleton objects of a sealed class, so a
 * when over them can be exhaustive.
 */
package se.valsanix.mss.ui.common

import androidx.compose.runtime.Immutable

@Immutable
sealed class IcaErrorDialogEvent {
    object OnDismissClick : IcaErrorDialogEvent()
    object OnTryAgainClick : IcaErrorDialogEvent()
    object OnContactStoreStaffClick : IcaErrorDialogEvent()
    object OnOptionalDiscountErrorDismissClick : IcaErrorDialogEvent()
    object OnProgressToPaymentClick : IcaErrorDialogEvent()
}
